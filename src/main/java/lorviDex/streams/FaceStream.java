/*
 * Builds AuxControl slots for a ControlPanel and serves as their Resolver. createControl gives
 * each new slot this panel as its provider, so resolve decides the object that slot works on, here
 * the channel's primarySend. onItemBound attaches the child with the meter's mode, and
 * createSource hands slot ranges to CopyFormat.createItems.
 */
package lorviDex.streams;

import lorviDex.channel.Channel;
import lorviDex.copy2.CopyFormat;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.Resolver;
import lorviDex.control4.ControlBase;
import lorviDex.control4.ControlPanel;
import lorviDex.control4.SlotDescriptor;
import lorviDex.control4.SlotFactory;

/** Panel of aux-style controls bound through the meter part of each channel strip. */
public final class FaceStream extends ControlPanel<lorviDex.diagram.ControlBase> implements Resolver, SlotFactory<lorviDex.diagram.ControlBase> {
    public FaceStream(ActivityNavigator navigator, int slotCount) {
        super(navigator, slotCount);
    }

    @Override
    public final void onItemBound(Channel channel, MixerBase<?> bus) {
        // Both casts throw ClassCastException unless the channel is a lorviDex.channel6.Channel
        // and the child a ControlBase.
        lorviDex.channel6.Channel typed = (lorviDex.channel6.Channel) channel;
        ((ControlBase) child).attach(channel, bus, typed.meter.getMode());
    }

    @Override
    public final SlotDescriptor<lorviDex.diagram.ControlBase> createSource(CopyFormat state, int startIndex, int count) {
        return state.createItems(startIndex, count);
    }

    @Override
    public final ControlBase createControl(int slotIndex) {
        ControlBase.AuxControl control = new ControlBase.AuxControl(navigator, this, slotIndex);
        control.setProvider((Resolver) this);
        return control;
    }

    @Override
    public final Object resolve(Channel channel) {
        return channel.primarySend;
    }
}
