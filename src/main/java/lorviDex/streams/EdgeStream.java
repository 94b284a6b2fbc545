/*
 * Supplies ChannelControl slots for a ControlPanel and also acts as their Resolver. createControl
 * builds each slot and registers this panel as its provider, so the slot's target object comes
 * from resolve, which returns the channel's auxGroup. onItemBound attaches the current child using
 * the processor's mode, and createSource delegates slot ranges to the CopyFormat's createRange.
 */
package lorviDex.streams;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.copy2.CopyFormat;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.Resolver;
import lorviDex.control4.ControlBase;
import lorviDex.control4.ControlPanel;
import lorviDex.control4.SlotDescriptor;
import lorviDex.control4.SlotFactory;

/** Panel of channel-style controls bound through the processor part of each channel strip. */
public final class EdgeStream extends ControlPanel<BaseControl> implements Resolver, SlotFactory<BaseControl> {
    public EdgeStream(ActivityNavigator navigator, int slotCount) {
        super(navigator, slotCount);
    }

    @Override
    public final void onItemBound(Channel channel, MixerBase<?> bus) {
        // The channel must be a lorviDex.channel6.Channel and the child a ControlBase; otherwise
        // one of the two casts throws ClassCastException.
        lorviDex.channel6.Channel typed = (lorviDex.channel6.Channel) channel;
        ((ControlBase) child).attach(channel, bus, typed.processor.getMode());
    }

    @Override
    public final SlotDescriptor<BaseControl> createSource(CopyFormat state, int startIndex, int count) {
        return state.createRange(startIndex, count);
    }

    @Override
    public final ControlBase createControl(int slotIndex) {
        ControlBase.ChannelControl control = new ControlBase.ChannelControl(navigator, this, slotIndex);
        control.setProvider((Resolver) this);
        return control;
    }

    @Override
    public final Object resolve(Channel channel) {
        return channel.auxGroup;
    }
}
