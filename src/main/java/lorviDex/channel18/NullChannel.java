package lorviDex.channel18;

import lorviDex.events.Notifier;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.NullPacketRegistry;
import lorviDex.sending.SendQueue;

import java.net.InetAddress;

/**
 * Channel that sends nothing and reports itself connected.
 */
public final class NullChannel extends AbstractChannel<NullPacketRegistry> {
    private MixerBase<?> renderer;

    public NullChannel() {
        channel = new NullPacketRegistry();
    }

    @Override
    public final void attach(MixerBase<?> renderer, ChannelOptions options) {
        this.renderer = renderer;
    }

    @Override
    public final void send(byte[] data) {
    }

    @Override
    public final Notifier getEvents() {
        // Callers must handle a null notifier, send queue and address from this channel.
        return null;
    }

    @Override
    public final void close() {
    }

    @Override
    public final SendQueue getSendQueue() {
        return null;
    }

    @Override
    public final InetAddress getAddress() {
        return null;
    }

    @Override
    public final boolean isConnected() {
        // Always true so callers treat this channel as ready.
        return true;
    }

    @Override
    public final boolean isOffline() {
        return true;
    }
}
