/*
 * Wires a FortPanel to a ShelfEq through the BaseControl lifecycle. The constructor adds the panel
 * as a child. buildControls binds the panel's five LEDs with bindChecked to the EQ's switch fields
 * and its twelve faders with bindSource to the EQ's value fields, and showOff sizes the panel to
 * this control's bounds.
 */
package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.ShelfEq;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.wing.FortPanel;

public final class TotalSink extends BaseControl {
    private final FortPanel totals;

    public TotalSink(ActivityNavigator navigator) {
        super(navigator);

        totals = new FortPanel(navigator);
        addChild(totals);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // A filter of any other type fails here with ClassCastException; channel and bus are not
        // consulted.
        ShelfEq eq5 = (ShelfEq) filter;

        totals.led3.bindChecked(eq5.peqEnabled);
        totals.fader11.bindSource(eq5.master);
        totals.led1.bindChecked(eq5.enabled);
        totals.led4.bindChecked(eq5.lowX3);
        totals.led5.bindChecked(eq5.highX3);
        totals.led2.bindChecked(eq5.shelf);
        totals.fader2.bindSource(eq5.lowFreq);
        totals.fader1.bindSource(eq5.lowGain);
        totals.fader3.bindSource(eq5.lowQ);
        totals.fader5.bindSource(eq5.highFreq);
        totals.fader4.bindSource(eq5.highGain);
        totals.fader6.bindSource(eq5.highQ);
        totals.fader8.bindSource(eq5.lowShelfFreq);
        totals.fader7.bindSource(eq5.lowShelfGain);
        totals.fader10.bindSource(eq5.highShelfFreq);
        totals.fader9.bindSource(eq5.highShelfGain);
        totals.fader12.bindSource(eq5.outputGain);
    }

    @Override
    public final void showOff() {
        totals.onBounds(x, y, width, height);
    }
}
