/*
 * Adapts a MachEqPanel to the BaseControl contract. The panel is created and added as the only
 * child in the constructor. buildControls connects its two switches and seven knobs to fields of a
 * SubBassEq, and showOff sizes the panel to this control's bounds.
 */
package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.SubBassEq;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.wing.MachEqPanel;

public final class CountSink extends BaseControl {
    private final MachEqPanel counts;

    public CountSink(ActivityNavigator navigator) {
        super(navigator);

        counts = new MachEqPanel(navigator);
        addChild(counts);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // Any filter that is not a SubBassEq fails here with ClassCastException; channel and bus
        // are ignored.
        SubBassEq eq6 = (SubBassEq) filter;

        counts.leftSwitch.bindSelection(eq6.peqEnabled);
        counts.bandKnob1.bindSource(eq6.subGain);
        counts.bandKnob5.bindSource(eq6.gain40);
        counts.bandKnob2.bindSource(eq6.gain160);
        counts.bandKnob6.bindSource(eq6.gain650);
        counts.bandKnob3.bindSource(eq6.gain2k5);
        counts.bandKnob7.bindSource(eq6.airGain);
        counts.bandKnob4.bindSource(eq6.airFreq);
        counts.rightSwitch.bindSelection(eq6.airAuto);
    }

    @Override
    public final void showOff() {
        counts.onBounds(x, y, width, height);
    }
}
