/*
 * Puts an Even88WingEffect panel behind the BaseControl interface. The constructor creates it as a
 * child. buildControls binds its slots and pivots as value sources and its five labels as
 * selections, all taken from a ParametricEq, and showOff lays the panel over this control's full
 * rectangle.
 */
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

        details = new Even88WingEffect(navigator);
        addChild(details);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // Requires a ParametricEq, since other filter types throw ClassCastException; channel and
        // bus play no part in the bindings.
        ParametricEq eq4 = (ParametricEq) filter;

        details.labelA.bindSelection(eq4.peqEnabled);
        details.pivotE.bindSource(eq4.master);
        details.slotA.bindSource(eq4.lowFreq);
        details.slotB.bindSource(eq4.lowGain);
        details.pivotB.bindSource(eq4.lowMidFreq);
        details.slotC.bindSource(eq4.lowMidGain);
        details.pivotA.bindSource(eq4.lowMidQ);
        details.pivotC.bindSource(eq4.highMidFreq);
        details.slotD.bindSource(eq4.highMidGain);
        // Unlike the other pivots, highMidQ goes through bindSourceWithText, which takes an extra
        // text argument.
        details.pivotD.bindSourceWithText(eq4.highMidQ, "");
        details.slotF.bindSource(eq4.highFreq);
        details.slotE.bindSource(eq4.highBoost);
        details.labelB.bindSelection(eq4.lowMidType);
        details.labelC.bindSelection(eq4.lowType);
        details.labelD.bindSelection(eq4.highShelf);
        details.labelE.bindSelection(eq4.highQ);
    }

    @Override
    public final void showOff() {
        details.onBounds(x, y, width, height);
    }
}
