/*
 * Binds strip mute button i by adding the mix-on action for strip i as a layer; LcdBinding adds
 * the same action.
 */
package lorviDex.surface3;

import lorviDex.controller.Controller;

final class MuteBinding extends BaseSurface.IndexedBinding {

    final BaseSurface.StripBindings ctx;

    MuteBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        var listener = ctx.mixerModel.mixOn(index);
        controller.addLayer(listener);
    }

}
