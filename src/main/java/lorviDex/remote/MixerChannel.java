/*
 * Represents one remote peer discovered from a "/hi" message. It keeps the peer's group, id,
 * address and last-seen time, and sends each property attached to it, encoded, to that address
 * through the owning client's socket.
 */
package lorviDex.remote;

import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.message5.EntryEncoder;

import java.net.DatagramPacket;
import java.net.InetAddress;

public final class MixerChannel extends PacketRegistry {
    private final MixerClient<?> client;
    public Property<String> viewIdParameter;
    public String groupName;
    public String channelId;
    public InetAddress address;
    public long lastSeen;

    public MixerChannel(MixerClient<?> client) {
        this.client = client;
        // Every peer gets its own "/state/view/id" string property, registered at construction.
        register((viewIdParameter = client.parameters.createString("/state/view/id", "", null)));
    }

    @Override
    public final <T> void onAttach(Property<T> property) {
        sendBytes(EntryEncoder.encode(property));
    }

    public final void sendBytes(byte[] bytes) {
        // Port 5223 matches both ports the client's UDP transport is opened with.
        client.sendPacket(new DatagramPacket(bytes, 0, bytes.length, address, 5223));
    }
}
