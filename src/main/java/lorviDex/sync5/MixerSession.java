/*
 * Adapts a connected Connection into a channel whose sender is a ParamSender. attach wires the
 * DataSync dispatcher to that sender and to the model context. It also installs this object as the
 * connection's primary listener and a MixerStateParser as its secondary one. Each incoming message
 * is repackaged as a NamedValue keyed "dest/method", decoded by the sender, and forwarded to the
 * dispatcher. isActive requests the bulk state blocks and then detaches the dispatcher.
 */
package lorviDex.sync5;

import lorviDex.session2.Connection;
import lorviDex.buffer2.PacketBuffer;
import lorviDex.context.ParamContext;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.message5.NamedValue;
import lorviDex.message2.Message;
import lorviDex.message2.RawMessage;
import lorviDex.mixer.MixerBase;
import lorviDex.parse.MessageListener;
import lorviDex.ping.Worker;
import lorviDex.property.Property;
import lorviDex.sending.SendQueue;

import java.net.InetAddress;

public final class MixerSession extends AbstractChannel<ParamSender> implements Worker<Connection>, EventListener, MessageListener {
    public final Connection mixer;
    private DataSync dispatcher;
    private MixerStateParser stateParser;
    /**
     * One instance is reused for every incoming message, and its fields are overwritten on each
     * call.
     */
    private final NamedValue messageBuffer = new NamedValue();

    public MixerSession(Connection mixer) {
        this.mixer = mixer;
        this.channel = new ParamSender();
        // The dispatcher exists from construction, so getEvents returns it even before attach.
        this.dispatcher = new DataSync(mixer);
    }

    @Override
    public final void attach(MixerBase<?> model, ChannelOptions options) {
        // The model must be a ParamContext or this cast throws.
        ParamContext context = (ParamContext) model;
        DataSync dispatcher = this.dispatcher;
        dispatcher.session = this.channel;
        dispatcher.console = context;
        // The fast path is enabled only when the options are not secure.
        dispatcher.fastPath = !options.secure;
        stateParser = new MixerStateParser(context);
        dispatcher.addListener(this);
        mixer.callback = this;
        // Plain messages go to onMessage here, while the state parser receives them as secondary
        // listener to decode the bulk blocks.
        mixer.setPrimaryListener(this);
        mixer.setSecondaryListener(stateParser);
    }

    @Override
    public final Notifier getEvents() {
        return dispatcher;
    }

    @Override
    public final SendQueue getSendQueue() {
        // This session has no send queue, so callers get null.
        return null;
    }

    @Override
    public final void close() {
        mixer.disconnect();
    }

    @Override
    public final void send(byte[] buf) {
        mixer.sendBytes(buf);
    }

    @Override
    public final InetAddress getAddress() {
        return mixer.sendSocket.getRemoteAddress();
    }

    @Override
    public final void onRawMessage(RawMessage rsp) {

    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onCode(int level) {
    }

    @Override
    public final void onMessage(Message rsp) {
        // methods 8 and 9 are ignored
        if (rsp.method == 0x08) return;
        if (rsp.method == 0x09) return;
        // Numbers are concatenated in decimal, so dest 3 with method 0x1002 gives the key
        // "3/4098".
        messageBuffer.name = rsp.dest + "/" + rsp.method;
        // The whole message stays available to the decoder alongside the simplified value.
        messageBuffer.values = new Object[]{rsp};
        int size = rsp.body.length;
        // A one-byte body becomes an unsigned 0–255 value, so 0xFF gives 255. A two-byte body is
        // read as a short, and any other length, empty included, passes the raw bytes.
        if (size == 0x01) messageBuffer.value = (rsp.body[0] & 0xFF);
        else if (size == 0x02) messageBuffer.value = PacketBuffer.readShortAt(rsp.body, 0);
        else messageBuffer.value = rsp.body;
        Property decoded = channel.onChannelAdded(messageBuffer);
        // Messages the sender cannot decode are dropped here.
        if (decoded == null) return;
        DataSync dispatcher = this.dispatcher;
        // The dispatcher is null once isActive has run, so decoded values then go nowhere.
        if (dispatcher != null) {
            dispatcher.handleMessage(decoded);
        }
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final boolean isActive() {
        Connection c = this.mixer;
        // This needs an entry for 500 in responses, because unboxing a missing entry throws
        // NullPointerException.
        int dest = c.registry.responses.get(500);
        // The third arguments 4098–4106 are 0x1002, 0x1003, 0x1004 and 0x1007–0x100A, exactly the
        // method codes MixerStateParser decodes.
        c.registry.sendCommand(4112, dest, 4098, true, false);
        c.registry.sendCommand(4112, dest, 4099, true, false);
        c.registry.sendCommand(4112, dest, 4100, true, false);
        c.registry.sendCommand(4112, dest, 4103, true, false);
        c.registry.sendCommand(4112, dest, 4104, true, false);
        c.registry.sendCommand(4112, dest, 4105, true, false);
        c.registry.sendCommand(4112, dest, 4106, true, false);
        // Clearing the dispatcher stops onMessage forwarding and makes getEvents return null.
        dispatcher = null;
        return false;
    }

    @Override
    public final void start() {
        // Reports a heartbeat timeout as an inactive status.
        onStatus("Heartbeat timed out", false);
    }

    @Override
    public final void onConnectionLost() {
        onName("Connection lost");
    }
}
