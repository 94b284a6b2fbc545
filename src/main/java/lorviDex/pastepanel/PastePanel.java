/*
 * Builds a paste dialog: a prompt label, one check box per source item bound to a bit of a shared
 * option mask, a group list over one Boolean per mixer channel, and a Paste button. Pressing Paste
 * dismisses the dialog and reports the checked channel indices and the mask value to the listener.
 * addOptions must run before Paste is pressed, since confirmPaste reads the selection property it
 * sets.
 */
package lorviDex.pastepanel;

import lorviDex.binding2.BitFlagBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.lists.GroupList;
import lorviDex.label.Label;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.session.Named;
import lorviDex.ui2.TitledPanel;
import lorviDex.mn.Layout;

import java.util.ArrayList;
import java.util.List;

public final class PastePanel extends TitledPanel {
    private final ValueButton header = new ValueButton(navigator, "Paste", 0);
    private final Named[] sources;
    private final BaseProperty<Boolean>[] checks;
    public PasteListener listener;
    private Property<Integer> selection;
    private final Label sourceLabel;
    private final CheckBox[] channelRows;
    private final GroupList footer;

    public PastePanel(ActivityNavigator activityNavigator, String prompt, Named[] items, MixerBase<?> mixerBase, int index) {
        super(activityNavigator);
        this.sources = items;
        // One flag per mixer channel, and only the one at index starts true. Index 2 on four
        // channels gives false, false, true, false, and an index outside the range leaves all of
        // them false.
        this.checks = new BaseProperty[mixerBase.channels.length];
        int i = 0;
        while (i < this.checks.length) {
            this.checks[i] = BaseProperty.createValue(Boolean.valueOf(i == index));
            i++;
        }
        this.sourceLabel = new Label(activityNavigator, prompt, 1);
        addChild(this.sourceLabel);
        this.channelRows = new CheckBox[items.length];
        for (int i2 = 0; i2 < this.channelRows.length; i2++) {
            CheckBox simpleCheckButton = new CheckBox(activityNavigator, items[i2].getName());
            addChild(simpleCheckButton);
            this.channelRows[i2] = simpleCheckButton;
        }
        // The footer is handed the same flag array that confirmPaste later scans.
        this.footer = new GroupList(activityNavigator, mixerBase);
        this.footer.updateStates(this.checks);
        addChild(this.footer);
        this.header.clickListener = this::confirmPaste;
        addChild(this.header);
    }

    /**
     * The dialog closes even with no listener set. Indices are collected in ascending channel
     * order, so flags set for channels 0 and 3 give [0, 3].
     */
    private void confirmPaste(int i) {
        dismiss();
        if (this.listener != null) {
            List<Integer> intController = new ArrayList<>();
            for (int i2 = 0; i2 < this.checks.length; i2++) {
                if (this.checks[i2].getValue().booleanValue()) {
                    intController.add(Integer.valueOf(i2));
                }
            }
            this.listener.pasteConfirmed(intController, this.selection.getValue().intValue());
        }
    }

    public final void addOptions(Property<Integer> optionSelector) {
        int i;
        this.selection = optionSelector;
        int i2 = 0;
        while (true) {
            CheckBox[] checkBoxArr = this.channelRows;
            if (i2 < checkBoxArr.length) {
                // An item index of 3 maps to mask bit 8, so rows whose items share an index toggle
                // the same bit.
                i = this.sources[i2].getIndex();
                // each row toggles its own bit of the option mask
                checkBoxArr[i2].bindState(new BitFlagBinding(optionSelector, 1 << i));
                i2++;
            } else {
                return;
            }
        }
    }

    /**
     * Width and height are both 0.95 of the width constraint, so the dialog comes out square.
     */
    @Override
    public final float computeWidth(float widthConstraint, float heightConstraint) {
        return 0.95f * widthConstraint;
    }

    @Override
    public final float computeHeight(float widthConstraint) {
        return widthConstraint * 0.95f;
    }

    @Override
    public final void dispose() {
        for (CheckBox simpleCheckButton : this.channelRows) {
            simpleCheckButton.dispose();
        }
    }

    /**
     * Row width is capped at one unit, and spacing is chosen so that six rows span the width
     * exactly. For example, width 600, gap 10 and unit 120 give a row width of 96.67 and a spacing
     * of 4.
     */
    @Override
    public final void layoutContent(float left, float top, float width, float height) {
        float titleHeight = Layout.titleHeight;
        float gap = Layout.gap;
        float buttonWidth = Layout.unitWidth * 2.0f;
        float rowWidth = Math.min(Layout.unitWidth, (width - 2.0f * gap) / 6.0f);
        float rowHeight = Layout.rowHeight;
        float spacing = (width - 6.0f * rowWidth) / 5.0f;
        this.sourceLabel.onBounds(left, top, width, titleHeight);
        float rowTop = titleHeight + top;
        float x = left;
        for (CheckBox row : this.channelRows) {
            row.onBounds(x, rowTop, rowWidth, rowHeight);
            x += rowWidth + spacing;
        }
        float listTop = rowTop + (rowHeight + gap);
        // The Paste button sits one gap above the bottom, centred and twice the unit width. The
        // footer fills the space between the check rows and the button.
        float buttonTop = top + height - rowHeight - gap;
        this.footer.onBounds(left, listTop, width, buttonTop - listTop - gap);
        this.header.onBounds(left + width * 0.5f - 0.5f * buttonWidth, buttonTop, buttonWidth, rowHeight);
    }
}
