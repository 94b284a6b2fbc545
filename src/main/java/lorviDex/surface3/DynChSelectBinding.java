/*
 * Binds a strip's meter control to the dynamics channel selector resolved by name. It sets offset
 * to the strip index and mode to 2, enables the selector, then adds it as a layer.
 */
package lorviDex.surface3;

import lorviDex.channel.DynChannelSelect;
import lorviDex.controller.Controller;

final class DynChSelectBinding extends BaseSurface.IndexedBinding {
    
    final BaseSurface.StripBindings ctx;

    DynChSelectBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        var model = ctx.mixerModel;
        int selectIndex = this.index;
        var select = (DynChannelSelect) model.resolver.resolveName("dynChSelect");
        select.offset = selectIndex;
        select.mode = 2;
        // The fields are set before onEnable, so enabling sees this strip's values.
        select.onEnable();
        controller.addLayer(select);
    }
    
}
