/*
 * A channel page titled PEQ with 16 slots, built on a ChannelStrip. initialize and finish manage a
 * DelayBinder tied to the page's current channel. Key 17 opens a reset prompt: a two-choice PEQ
 * list when the fader panel is visible, otherwise a Yes/No GEQ dialog. buildMenu puts a reset
 * entry ahead of the superclass's entries.
 */
package lorviDex.peqmodule;

import lorviDex.delay.DelayBinder;
import lorviDex.eq.EqHelper;
import lorviDex.runtime.FrameLoop;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.pages2.ChannelPanel;
import lorviDex.channel14.ChannelStrip;
import lorviDex.strip2.StripBase;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;

public final class EqModule extends ChannelPanel {
    private DelayBinder delayBinder;

    public EqModule(FrameLoop navigator, int channel) {
        super(navigator, 11, channel);
    }

    @Override
    public final void initialize() {
        super.initialize();
        // Drops the keyboard focus each time the page is shown. The delay binder is created
        // lazily and reused until the page is hidden.
        navigator.host.getMenu().unfocusAll();
        if (delayBinder == null) {
            delayBinder = new DelayBinder(mixerState);
        }
        // The binder is pointed at the current channel on every show, including when it is reused.
        delayBinder.setDelay(channelIndex);
    }

    @Override
    public final void finish() {
        super.finish();
        if (layout != null) {
            layout.dispose();
        }
        // Nulling the field makes the next initialize build a new binder from the mixerState at
        // that time.
        DelayBinder delayBinder2 = delayBinder;
        if (delayBinder2 != null) {
            delayBinder2.unbind();
            delayBinder = null;
        }
    }

    @Override
    public final void buildMenu(MenuGroup menuGroup) {
        // Added before the superclass items, so the reset entry comes first in the group.
        EditMenuItems.addReset(menuGroup);
        super.buildMenu(menuGroup);
    }

    @Override
    public final boolean consumeKey(int i) {
        // The superclass sees every key first. Only an unconsumed key 17 is handled here, and any
        // other key returns false.
        if (super.consumeKey(i)) {
            return true;
        }
        if (i != 17) {
            return false;
        }
        EqModule self = this;
        // The cast assumes layout holds a ChannelStrip.
        ChannelStrip stripBase = (ChannelStrip) layout;
        if (stripBase.faderPanel.visible) {
            // Choice 0 ("All") applies the bands to the whole current item. Choice 1 ("Selected
            // band") goes through the fader panel's selection.
            ButtonListPanel base = new ButtonListPanel(navigator, "Reset PEQ", new String[]{"All", "Selected band"}, index -> self.resetPeq(index));
            base.attachRows();
            return true;
        }
        DialogPanel dialogPanel = new DialogPanel(navigator);
        dialogPanel.setTitle("Reset GEQ");
        // No gets a null handler, so only Yes triggers an action.
        dialogPanel.setCancelButton("No", null);
        // setCount ignores the index, so any Yes click refreshes the GEQ of currentItem.
        dialogPanel.setOkButton("Yes", index -> self.setCount(index));
        dialogPanel.setMessage("Reset GEQ to default?");
        dialogPanel.attachRows();
        return true;
    }

    private void resetPeq(int which) {
        // Any index other than 0 takes the selected-band path.
        if (which == 0) {
            EqHelper.applyBands(currentItem);
        } else {
            ((ChannelStrip) layout).faderPanel.applySelection();
        }
    }

    private void setCount(int which) {
        EqHelper.refreshGeq(currentItem);
    }

    @Override
    public final StripBase createStrip() {
        return new ChannelStrip(navigator);
    }

    @Override
    public final String getTitle() {
        return "PEQ";
    }

    @Override
    public final int getSlotCount() {
        return 16;
    }
}
