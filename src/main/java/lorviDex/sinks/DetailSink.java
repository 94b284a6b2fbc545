package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.ParametricEq;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.wing.Even88WingEffect;

public final class DetailSink extends BaseControl {
    private final Even88WingEffect details;

    public DetailSink(ActivityNavigator navigator) {
        super(navigator);

        details = new Even88WingEffect(context);
        addChild(details);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // The cast requires a ParametricEq; other filter types fail before any binding happens.
        ParametricEq eq4 = (ParametricEq) filter;

        details.labelA.bindState(eq4.peqEnabled);
        details.pivotE.bindParameter(eq4.master);
        details.slotA.bindParameter(eq4.lowFreq);
        details.slotB.bindParameter(eq4.lowGain);
        details.pivotB.bindParameter(eq4.lowMidFreq);
        details.slotC.bindParameter(eq4.lowMidGain);
        details.pivotA.bindParameter(eq4.lowMidQ);
        details.pivotC.bindParameter(eq4.highMidFreq);
        details.slotD.bindParameter(eq4.highMidGain);
        // The high-mid Q is shown with an empty format string, unlike the plain parameter bindings
        // around it.
        details.pivotD.bindFormatted(eq4.highMidQ, "");
        details.slotF.bindParameter(eq4.highFreq);
        details.slotE.bindParameter(eq4.highBoost);
        // The four labels show band type and shape states rather than numeric parameters.
        details.labelB.bindState(eq4.lowMidType);
        details.labelC.bindState(eq4.lowType);
        details.labelD.bindState(eq4.highShelf);
        details.labelE.bindState(eq4.highQ);
    }

    @Override
    public final void showOff() {
        details.setBounds(left, top, width, height);
    }
}
