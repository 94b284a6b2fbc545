/*
 * Disabled descriptor that createItems returns for item type 1 with variant 2; it builds the same
 * linear ResponseCurve as ExtendedSimpleSource but wraps it in a ClippedSliderWrapper instead.
 */
package lorviDex.effects6;

import lorviDex.keyfilter.ResponseCurve;
import lorviDex.editor.ActivityNavigator;
import lorviDex.slider.SliderWrapper.ClippedSliderWrapper;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class ExtendedSource extends SlotDescriptor {
    final EffectCatalog owner;

    ExtendedSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        ResponseCurve slider = new ResponseCurve(navigator, false);
        slider.linear = true;
        slider.onValueChanged();
        return new ClippedSliderWrapper(navigator, slider);
    }
}
