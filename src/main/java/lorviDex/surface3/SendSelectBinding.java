/*
 * Binds function button i (0..15) to the sends-on-fader parameters resolved by name, setting their
 * index to i before onEnable. It takes ButtonBindings because only ControlSurface registers it.
 */
package lorviDex.surface3;

import lorviDex.channel.SendParams;
import lorviDex.controller.Controller;

final class SendSelectBinding extends BaseSurface.IndexedBinding {
    
    final ControlSurface.ButtonBindings ctx;

    SendSelectBinding(ControlSurface.ButtonBindings ctx, int idx) {
        super(idx);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        var model = ctx.mixerModel;
        int selectIndex = this.index;
        var fader = (SendParams) model.resolver.resolveName("sendsOnFader");
        fader.index = selectIndex;
        fader.onEnable();
        controller.addLayer(fader);
    }
    
}
