/*
 * Binds strip select button i to the channel selector resolved under the name selectCh. Mode is
 * set to 1 and index to the strip before onEnable, then the selector is added as a layer.
 */
package lorviDex.surface3;

import lorviDex.channel.SelectParams;
import lorviDex.controller.Controller;

final class SelectBinding extends BaseSurface.IndexedBinding {

    final BaseSurface.StripBindings ctx;

    SelectBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        var model = ctx.mixerModel;
        int selectIndex = this.index;
        var select = (SelectParams) model.resolver.resolveName("selectCh");
            select.mode = 1;
            select.index = selectIndex;
        select.onEnable();
        controller.addLayer(select);
    }

}
