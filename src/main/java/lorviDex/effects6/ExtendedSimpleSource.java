/*
 * Disabled descriptor that createItems returns for item type 1 with variant 1; create builds a
 * ResponseCurve, sets it linear, calls onValueChanged once the flag is set, and wraps it in a
 * SliderWrapper.
 */
package lorviDex.effects6;

import lorviDex.keyfilter.ResponseCurve;
import lorviDex.editor.ActivityNavigator;
import lorviDex.slider.SliderWrapper;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class ExtendedSimpleSource extends SlotDescriptor {
    final EffectCatalog owner;

    ExtendedSimpleSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        ResponseCurve slider = new ResponseCurve(navigator, false);
        slider.linear = true;
        slider.onValueChanged();
        return new SliderWrapper(navigator, slider);
    }
}
