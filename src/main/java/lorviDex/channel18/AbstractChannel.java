package lorviDex.channel18;

import lorviDex.events.Notifier;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.sending.SendQueue;

import java.net.InetAddress;

/**
 * Base for channels over a packet registry, forwarding status events to one listener set through
 * onAdded.
 */
public abstract class AbstractChannel<T extends PacketRegistry>
        implements StatusListener {
    private StatusListener listener;
    protected T channel;

    public final T getChannel() {
        return channel;
    }

    public void configure(Property listener) {
    }

    public final void onAdded(StatusListener listener) {
        // Locked so listener replacement and forwarding in onName and onStatus do not interleave.
        synchronized (this) {
            this.listener = listener;
        }
    }

    @Override
    public final void onName(String name) {
        synchronized (this) {
            if (listener != null) {
                listener.onName(name);
            }
        }
    }

    @Override
    public final void onStatus(String message, boolean connected) {
        synchronized (this) {
            if (listener == null) {
                return;
            }
            listener.onStatus(message, connected);
        }
    }

    public void copyFrom(AbstractChannel<T> selection) {
        // Shares the registry instance from the other channel rather than making a new one.
        channel = selection.channel;
    }

    public abstract void attach(MixerBase<?> renderer, ChannelOptions options);

    public abstract void send(byte[] data);

    public abstract Notifier getEvents();

    public abstract void close();

    public abstract SendQueue getSendQueue();

    public abstract InetAddress getAddress();

    public abstract boolean isConnected();

    public boolean isOffline() {
        return isConnected();
    }
}
