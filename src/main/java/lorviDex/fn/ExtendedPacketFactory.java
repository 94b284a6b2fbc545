/*
 * Swaps type 10 for VariantMixBlockPacket and hands every other code to PacketFactory.
 */
package lorviDex.fn;

import lorviDex.message4.BaseMessage;

public final
class ExtendedPacketFactory extends PacketFactory {

    @Override
    public final
    BaseMessage createMessage(byte type) {
        if (type == 10) {
            return new VariantMixBlockPacket();
        }

        return super.createMessage(type);
    }
}
