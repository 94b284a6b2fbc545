/*
 * Stacks four layers on strip knob i: pan, the strip's gate and dynamics channel selections, and
 * the headamp gain parameter. It then sets every later layer's property to false. Strip 3 passes
 * null for both selections because its gate and dyn slots are empty.
 */
package lorviDex.surface3;

import lorviDex.controller.Controller;

final class PanKnobBinding extends BaseSurface.IndexedBinding {

    final BaseSurface.StripBindings ctx;

    PanKnobBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        controller.addLayer(ctx.mixerModel.setLayerParam(index, "mix.pan"));

        controller.addLayer(ctx.mixerModel.selectChannel(ctx.gateParams[index]));

        controller.addLayer(ctx.mixerModel.selectChannel(ctx.dynParams[index]));

        controller.addLayer(ctx.mixerModel.setLayerParam(index, ctx.headampParams[index]));

        // only the first action starts enabled
        for (int i=1; i < controller.getActions().size(); ++i) {
            var action = controller.getLayer(i);
            action.property.setValue(Boolean.FALSE, this);
        }
    }

}
