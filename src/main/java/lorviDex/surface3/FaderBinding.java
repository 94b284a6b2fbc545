/*
 * Binds strip fader i by adding the mix level action for strip i as a layer on its controller.
 */
package lorviDex.surface3;

import lorviDex.controller.Controller;

final class FaderBinding extends BaseSurface.IndexedBinding {

    final BaseSurface.StripBindings ctx;

    FaderBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        controller.addLayer(ctx.mixerModel.mixLevel(index));
    }

}
