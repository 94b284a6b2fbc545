/*
 * Binds strip solo button i to the current-layer action resolved by name. Source is set to i and
 * the path to solo before onEnable, then the action is added to the controller as a layer.
 */
package lorviDex.surface3;

import lorviDex.channel.CurrentLayer;
import lorviDex.controller.Controller;

final class SoloBinding extends BaseSurface.IndexedBinding {

    final BaseSurface.StripBindings ctx;

    SoloBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        var model = ctx.mixerModel;
        int target = this.index;
        var solo = (CurrentLayer) model.resolver.resolveName("currentLayer");
            solo.source = target;
            solo.setPath("solo");
        solo.onEnable();
        controller.addLayer(solo);
    }

}
