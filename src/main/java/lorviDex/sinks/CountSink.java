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

        counts = new MachEqPanel(context);
        addChild(counts);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // The cast demands a SubBassEq; any other filter type throws.
        SubBassEq eq6 = (SubBassEq) filter;

        counts.leftSwitch.bindState(eq6.peqEnabled);
        counts.bandKnob1.bindParameter(eq6.subGain);
        // Knob numbers are interleaved across bands, so the order here is by parameter, not by
        // knob.
        counts.bandKnob5.bindParameter(eq6.gain40);
        counts.bandKnob2.bindParameter(eq6.gain160);
        counts.bandKnob6.bindParameter(eq6.gain650);
        counts.bandKnob3.bindParameter(eq6.gain2k5);
        counts.bandKnob7.bindParameter(eq6.airGain);
        counts.bandKnob4.bindParameter(eq6.airFreq);
        // The right switch follows the air band's automatic state.
        counts.rightSwitch.bindState(eq6.airAuto);
    }

    @Override
    public final void showOff() {
        counts.setBounds(left, top, width, height);
    }
}
