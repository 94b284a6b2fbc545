package lorviDex.client;

import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.events.Notifier;
import lorviDex.fm.SqChannelSender;
import lorviDex.handler.MessageListener;
import lorviDex.message4.BaseMessage;
import lorviDex.message4.BuildRequest;
import lorviDex.message4.DspMessage;
import lorviDex.mixer.MixerBase;
import lorviDex.ping.Worker;
import lorviDex.sending.SendQueue;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import java.net.InetAddress;

/**
 * Session over a connected Client: incoming DSP values go to the registry, outgoing values leave
 * through it. The sync asks the console for its values again and ends on its status reply.
 */
public final class ClientSession extends AbstractChannel<SqChannelSender> implements Worker<Client>, MessageListener {

    public final Client client;
    private final Sync sync = new Sync();

    public ClientSession(Client client) {
        this.client = client;
        this.channel = new SqChannelSender(client);
    }

    @Override
    public void attach(MixerBase<?> model, ChannelOptions options) {
        client.callback = this;
        client.listener = this;
    }

    @Override
    public Notifier getEvents() {
        return sync;
    }

    @Override
    public void close() {
        client.close();
    }

    @Override
    public void send(byte[] data) {
        client.socket.accept(data);
    }

    @Override
    public InetAddress getAddress() {
        return client.socket.getRemoteAddress();
    }

    @Override
    public SendQueue getSendQueue() {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void onDspMessage(DspMessage message) {
        channel.onDspMessage(message);
    }

    @Override
    public void onMessage(BaseMessage message) {
        // The console answers the values request with its status (type 2) before the values.
        if (message.getType() == 2) {
            sync.done();
        }
    }

    @Override
    public void onMessageSent(BaseMessage message) {
    }

    @Override
    public void start() {
        onStatus("Heartbeat timed out", false);
    }

    @Override
    public void onConnectionLost() {
        onName("Connection lost");
    }

    private final class Sync extends Notifier implements TimerListener {
        private final Timer timer = new Timer(18000);
        private boolean busy;

        Sync() {
            timer.listener = this;
        }

        @Override
        public void update() {
            timer.start();
            busy = true;
            client.send(new BuildRequest());
        }

        void done() {
            if (!busy) {
                return;
            }
            timer.stop();
            busy = false;
            notifyCode(100);
            pruneInactive();
        }

        @Override
        public boolean isReady() {
            return !busy;
        }

        @Override
        public void onTick() {
            timer.stop();
            busy = false;
            notifyMessage("Console did not reply");
        }
    }
}
