/*
 * Send slot holding the gate properties that ChannelStrip.buildSendSlots fills. When the
 * destination channel has routing, it combines muteGate with that channel's busMono flag.
 */
package lorviDex.mixer4;

import lorviDex.binding2.AbstractBinding;
import lorviDex.channel2.Send;
import lorviDex.channel6.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class SendSlot extends Send {
    public Property<Boolean> muteGate;
    public Property<Integer> preGate;
    public Property<Boolean> indicatorGate;

    public SendSlot(int index) {
        super(index);
    }

    @Override
    public final Property<Boolean> getControls(MixerBase<?> mixerBase) {
        // index must be a valid position in mixerBase.channels, and that entry must be a channel6
        // Channel.
        var channel = (Channel) mixerBase.channels[this.index];
        if (channel.routing == null) {
            return this.muteGate;
        }
        return new ExclusiveGate(channel.routing.busMono, this.muteGate);
    }

    static final class ExclusiveGate extends AbstractBinding {
        private final Property<Boolean> gateInput;

        public ExclusiveGate(Property<Boolean> source, Property<Boolean> gate) {
            super(source);
            gateInput = gate;
        }

        /**
         * Also listens to the gate, so this binding hears changes on either input.
         */
        @Override
        public final void subscribeToSource() {
            super.subscribeToSource();
            gateInput.addListener(this);
        }

        @Override
        public final void unsubscribeFromSource() {
            super.unsubscribeFromSource();
            gateInput.removeListener(this);
        }

        @Override
        public final Object getValue() {
            // This is true only when busMono is false and the gate is true; a false gate gives
            // false whatever busMono is.
            return !((Boolean) source.getValue()) && gateInput.getValue();
        }

        /**
         * Writes are ignored, so the combined gate is read-only.
         */
        @Override
        public final void setValue(Object value, Object data) {
        }
    }
}
