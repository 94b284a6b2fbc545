/*
 * Drives a copy from the current source to other channels. startCopy checks that there is a single
 * source and opens a PastePanel named after the source channel. On confirmation, performCopy shows
 * a progress dialog that cannot be dismissed by clicking, then hands the chosen channels and
 * option mask to the session listener. The controller itself is passed in as the ItemCallback, so
 * open, close and setName finish the copy by dismissing that dialog, which performCopy must
 * already have created.
 */
package lorviDex.copy2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.mixer.MixerBase;
import lorviDex.pastepanel.PastePanel;
import lorviDex.property.BaseProperty;
import lorviDex.session.ItemCallback;
import lorviDex.session.SessionListener;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.LabelPanel;

import java.util.List;

public final class CopyController implements ItemCallback {
    private final ActivityNavigator parent;
    private LabelPanel progressDialog;
    private final SessionListener source;

    public CopyController(SessionListener sessionListener, ActivityNavigator activityNavigator) {
        this.source = sessionListener;
        this.parent = activityNavigator;
    }

    /**
     * The slot index seeds the option mask property, and isStopped is sampled here, when the panel
     * opens, not when the user confirms.
     */
    public final void startCopy(int slotIndex, MixerBase<?> mixerBase, int selectionIndex) {
        BaseProperty<Integer> property = BaseProperty.createValue(Integer.valueOf(slotIndex));
        boolean isStopped = mixerBase.isStopped();
        if (!this.source.isSolo()) {
            ParamBus.notify("Nothing to paste", 0);
            return;
        }
        // The session count is used as the channel index whose name labels both the prompt and the
        // title.
        int index = this.source.getCount();
        String shortName = mixerBase.channels[index].config.nameField.getFallback();
        String longName = mixerBase.channels[index].config.nameField.resolve();
        PastePanel pastePanel = new PastePanel(this.parent, ("Copy " + longName) + " to channel(s) ... ?", this.source.getItems(), mixerBase, selectionIndex);
        pastePanel.setTitle("Copy " + shortName + " to ...");
        pastePanel.addOptions(property);
        pastePanel.listener = (selectedItems, selectedTone) -> {
            performCopy(isStopped, selectedItems, selectedTone);
        };
        pastePanel.attachRows();
    }

    private void performCopy(boolean isStopped, List<Integer> intList1, int selectedTone) {
        // The copy is refused only when the mixer was stopped at open time and the session is not
        // armed.
        if (isStopped && !this.source.isArmed()) {
            ParamBus.notify("You must be connected to a mixer", 0);
        } else {
            LabelPanel info = new LabelPanel(this.parent);
            this.progressDialog = info;
            info.setTitle("Copying");
            this.progressDialog.setCaption("Please wait...");
            this.progressDialog.clickToDismiss = false;
            this.progressDialog.attachRows();
            this.source.setRoute(intList1, selectedTone, this);
        }
    }

    @Override
    public final void open() {
        this.progressDialog.dismiss();
    }

    @Override
    public final void close() {
        this.progressDialog.dismiss();
        DialogPanel.createErrorDialog(this.parent, "Timeout", "Timeout while copying").attachRows();
    }

    @Override
    public final void setName(String errorMessage) {
        this.progressDialog.dismiss();
        DialogPanel.createErrorDialog(this.parent, "Could not copy", errorMessage).attachRows();
    }
}
