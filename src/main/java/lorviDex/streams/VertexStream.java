/*
 * Creates AuxControl slots for a ControlPanel in the same way as FaceStream, but resolves each
 * slot to the channel's secondarySend. The mode passed on attach comes from the fader.
 * createControl sets this panel as the slot's provider, which is what routes the slot's lookups to
 * resolve, and createSource forwards slot ranges to CopyFormat.createSpan.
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

/** Panel of aux-style controls bound through the fader part of each channel strip. */
public final class VertexStream extends ControlPanel<lorviDex.diagram.ControlBase> implements Resolver, SlotFactory<lorviDex.diagram.ControlBase> {
    public VertexStream(ActivityNavigator navigator, int slotCount) {
        super(navigator, slotCount);
    }

    @Override
    public final void onItemBound(Channel channel, MixerBase<?> bus) {
        // A channel that is not a lorviDex.channel6.Channel, or a child that is not a ControlBase,
        // makes a cast throw ClassCastException before attach runs.
        lorviDex.channel6.Channel typed = (lorviDex.channel6.Channel) channel;
        ((ControlBase) child).attach(channel, bus, typed.fader.getMode());
    }

    @Override
    public final SlotDescriptor<lorviDex.diagram.ControlBase> createSource(CopyFormat state, int startIndex, int count) {
        return state.createSpan(startIndex, count);
    }

    @Override
    public final ControlBase createControl(int slotIndex) {
        ControlBase.AuxControl control = new ControlBase.AuxControl(navigator, this, slotIndex);
        control.setProvider((Resolver) this);
        return control;
    }

    @Override
    public final Object resolve(Channel channel) {
        return channel.secondarySend;
    }
}
