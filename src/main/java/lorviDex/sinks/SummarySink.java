/*
 * Connects an Even84WingEffect panel to a CrossoverEq. The constructor adds the panel as a child.
 * buildControls binds the panel's sliders and pivots to the EQ's gain and frequency fields and its
 * label to a binding over qMode, and showOff passes this control's bounds to the panel.
 */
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

        summary = new Even84WingEffect(navigator);
        addChild(summary);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        CrossoverEq eq3 = (CrossoverEq) filter;

        summary.leftUpper.bindSource(eq3.master);
        summary.rightUpper.bindSource(eq3.gain);
        summary.pivotLeftUpper.bindSource(eq3.lowFreq);
        summary.leftLower.bindSource(eq3.lowGain);
        summary.pivotLeftLower.bindSource(eq3.midFreq);
        summary.rightLower.bindSource(eq3.midGain);
        // The label is not bound to qMode directly but to an IntEqualsBinding built over it with
        // the constants 1 and 0.
        summary.label.bindSelection(new IntEqualsBinding(eq3.qMode, 1, 0));
        summary.pivotRightLower.bindSource(eq3.highFreq);
        summary.rightLowerSlot.bindSource(eq3.highGain);
    }

    @Override
    public final void showOff() {
        summary.onBounds(x, y, width, height);
    }
}
