/*
 * Gives each strip LCD two layers: the mix-on action for its strip, then a label reference pointed
 * at this session's port position and at the strip knob's position in the event list.
 */
package lorviDex.surface3;

import lorviDex.channel.MidiLabelRef;
import lorviDex.controller.Controller;

final class LcdBinding extends BaseSurface.IndexedBinding {

    final BaseSurface.StripBindings ctx;

    LcdBinding(BaseSurface.StripBindings ctx, int index) {
        super(index);
        this.ctx = ctx;
    }

    @Override
    public final void assign(Controller controller) {
        controller.addLayer(ctx.mixerModel.mixOn(index));

        var model = ctx.mixerModel;
        int track = ctx.trackIndex;
        int controlId = ctx.knobIds[index];
        MidiLabelRef labelRef = (MidiLabelRef) model.resolver.resolveName("midiLabelRef");
        // Both values were taken when ElementBindings was built; for example, strip 2 reads
        // knobIds[2], the index of knb-2.
        labelRef.midiDevice = track;
        labelRef.controllerIdx = controlId;
        labelRef.onEnable();
        controller.addLayer(labelRef);
    }

}
