package lorviDex.protocol;

import lorviDex.decode.PacketListener;
import lorviDex.message5.NamedValue;
import lorviDex.messages.Packet;
import lorviDex.messages.Parameters;
import lorviDex.messages.Parameters.Param;
import lorviDex.profile.Profile;

/**
 * Decodes the parameter packets of a datagram and hands each value to the mixer's session under
 * its "address/id" name.
 */
public final class PacketDecoder implements PacketListener {

    private final ProtocolMixer mixer;
    private final NamedValue value = new NamedValue();

    public PacketDecoder(ProtocolMixer mixer) {
        this.mixer = mixer;
    }

    public final void decode(byte[] datagram) {
        lorviDex.decode.PacketDecoder decoder = new lorviDex.decode.PacketDecoder();
        decoder.listener = this;
        decoder.decode(datagram, 0, datagram.length);
    }

    @Override
    public final void onPacket(Packet packet) {
        int port = packet.header.port;
        if (port != 256 && port != 259) return;
        Parameters parameters = (Parameters) packet;
        int index = (int) parameters.header.receivedTime;
        for (Param param : parameters.params) {
            value.name = Profile.nameOf(index, param.id);
            value.value = param.value;
            mixer.getSession().onChannelAdded(value);
        }
    }
}
