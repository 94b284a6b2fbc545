package lorviDex.sinks;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.CrossoverEq;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.wing.Even84WingEffect;

public final class SummarySink extends BaseControl {
    private final Even84WingEffect summary;

    public SummarySink(ActivityNavigator navigator) {
        super(navigator);

        summary = new Even84WingEffect(context);
        addChild(summary);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // Only a CrossoverEq is accepted; any other filter type throws ClassCastException here.
        CrossoverEq eq3 = (CrossoverEq) filter;

        summary.leftUpper.bindParameter(eq3.master);
        summary.rightUpper.bindParameter(eq3.gain);
        summary.pivotLeftUpper.bindParameter(eq3.lowFreq);
        summary.leftLower.bindParameter(eq3.lowGain);
        summary.pivotLeftLower.bindParameter(eq3.midFreq);
        summary.rightLower.bindParameter(eq3.midGain);
        // The label is on only while qMode equals 1; the 0 is the binding's other state argument.
        summary.label.bindState(new IntEqualsBinding(eq3.qMode, 1, 0));
        summary.pivotRightLower.bindParameter(eq3.highFreq);
        summary.rightLowerSlot.bindParameter(eq3.highGain);
    }

    @Override
    public final void showOff() {
        summary.setBounds(left, top, width, height);
    }
}
