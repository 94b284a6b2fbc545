/*
 * Connects a protocol client to a WingParameterStore. It turns incoming binary frames into meter
 * and level updates, and hashed frames into parameter updates. The constructor registers itself as
 * the client's listener and creates a HandshakeTask, which is exposed as the event notifier.
 * attach must run before any data arrives, because onData reads from the decoder that attach
 * creates. The task becomes ready either through its own update, when no reply is required, or
 * through onEnd.
 */
package lorviDex.network2;

import lorviDex.channel.Channel;
import lorviDex.client2.ProtocolClient;
import lorviDex.codec2.HashedValue;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.events.Notifier;
import lorviDex.parsing.FrameListener;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.ChannelBank;
import lorviDex.property.Property;
import lorviDex.sending.SendQueue;
import lorviDex.selection.Group;

import java.net.InetAddress;

public final class ProtocolSession extends AbstractChannel<WingParameterStore> implements FrameListener {

    /**
     * The underlying protocol client
     */
    private final ProtocolClient link;

    /**
     * The current handshake task instance.
     */
    private HandshakeTask task;

    /**
     * The incoming data decoder.
     */
    private WingController decoder;

    /**
     * Constructs a new protocol session.
     *
     * @param link The protocol client to be used.
     */
    public ProtocolSession(ProtocolClient link) {
        this.link = link;
        this.channel = new WingParameterStore();
        // Routes the client's data, frame and connection callbacks to this session.
        link.listener = this;
        task = new HandshakeTask(link, channel);
    }

    @Override
    public void copyFrom(AbstractChannel<WingParameterStore> other) {
        super.copyFrom(other);
        // A new task is built so it refers to the store held in channel after copying.
        task = new HandshakeTask(link, channel);
    }

    @Override
    public void attach(MixerBase<?> mixer, ChannelOptions options) {
        // Secure options require a reply before the task reports ready.
        task.replyPending = options.secure;
        decoder = new WingController(mixer, link.transport, link.sender);
        channel.controller = decoder;
    }

    @Override
    public Notifier getEvents() {
        return task;
    }

    @Override
    public void close() {
        link.reset();
    }

    @Override
    public void send(byte[] bytes) {
        link.send(bytes);
    }

    @Override
    public SendQueue getSendQueue() {
        return null;
    }

    @Override
    public InetAddress getAddress() {
        return link.transport.getRemoteAddress();
    }

    @Override
    public void onStart() {
    }

    /**
     * Decodes a binary frame; the leading flags select which blocks follow.
     */
    @Override
    public void onData(byte[] data) {
        // The reader is sequential, so the blocks must be consumed in this order. A flags value of
        // 0x0A (bits 1 and 3) reads the level block first, then the meters for input group 1.
        WingController controller = decoder;
        controller.reader.setData(data);
        int flags = controller.reader.getInt();
        int stripFlag = flags & 1;
        if (stripFlag != 0) {
            ChannelBank model = controller.mixer.model;
            Channel[] channels = controller.mixer.channels;
            // The strip count covers inputs, aux, mixes, mains and matrices, read from the start
            // of mixer.channels.
            int count = model.inputs.count + model.aux.count + model.mixes.count + model.mains.count + model.matrices.count;
            for (int i = 0; i < count; i++) {
                controller.readChannel(channels[i]);
            }
            // DCA strips start at model.dcas.start and have their gains written after the strips
            // are read.
            for (int i = 0; i < model.dcas.count; i++) {
                controller.writeChannelGains(channels[model.dcas.start + i]);
            }
        }
        int levelFlag = flags & 2;
        if (levelFlag != 0) {
            ChannelBank model = controller.mixer.model;
            Channel[] channels = controller.mixer.channels;
            int count = model.inputs.count + model.aux.count + model.mixes.count + model.mains.count + model.matrices.count;
            for (int i = 0; i < count; i++) {
                controller.readChannel(channels[i]);
            }
        }
        if ((flags & 4) != 0) {
            int levelIndex = 0;
            int gainIndex = 0;
            // Each slot reads 4 gain values and then 6 shorts. The indexes keep running across
            // slots, so slot 1 starts at label 4 and style 6.
            for (int slot = 0; slot < controller.meters.groups.length; slot++) {
                for (int k = 0; k < 4; k++) {
                    controller.meters.labelsByModule[levelIndex++].setValue(controller.nextGainValue());
                }
                for (int k = 0; k < 6; k++) {
                    controller.meters.styles[gainIndex++].setValue(controller.reader.getShort());
                }
            }
        }
        // bits 3..8: input routing group whose meters follow (63 means group 0)
        int inputBits = flags & 0x1f8;
        if (inputBits != 0) {
            int groupIndex = inputBits >> 3;
            if (groupIndex == 63) {
                groupIndex = 0;
            }
            // Only groups inside the list are read; for any other index nothing is consumed for
            // this block.
            if (groupIndex > 0 && groupIndex < controller.inputRouting.routing.size()) {
                Group group = controller.inputRouting.routing.get(groupIndex);
                for (int i = 0; i < group.items.size(); i++) {
                    group.items.get(i).outline.setValue(controller.nextGainValue());
                }
            }
        }
        // bits 9..14: output routing group whose meters follow (63 means group 0)
        int outputBits = flags & 0x7e00;
        if (outputBits != 0) {
            int groupIndex = outputBits >> 9;
            if (groupIndex == 63) {
                groupIndex = 0;
            }
            if (groupIndex >= 0 && groupIndex < controller.outputRouting.routing.size()) {
                Group group = controller.outputRouting.routing.get(groupIndex);
                for (int i = 0; i < group.items.size(); i++) {
                    group.items.get(i).outline.setValue(controller.nextGainValue());
                }
            }
        }
        // After a strip or level block, when a monitor exists, its array is refilled in place and
        // set again so listeners see the new values.
        if ((stripFlag != 0 || levelFlag != 0) && controller.mixer.monitor != null) {
            Property analyzer = controller.mixer.monitor.delays;
            float[] values = (float[]) analyzer.getValue();
            for (int i = 0; i < values.length; i++) {
                values[i] = controller.nextGainValue();
            }
            analyzer.setValue(values, null);
        }
    }

    @Override
    public void onFrame(HashedValue hashedValue) {
        WingParameterStore p = channel;
        // Frames whose hash has no pending parameter are ignored. For known ones the shared buffer
        // is overwritten with this frame before it is handed to the property.
        Property<?> out = p.pendingParams.get(hashedValue.hash);
        if (out != null) {
            p.buffer.values[0] = hashedValue;
            p.buffer.value = hashedValue.value;
            out.onChannelAdded(p.buffer);
        }
    }

    @Override
    public void onClosed() {
        onName("Connection lost");
    }

    @Override
    public void onReset() {
        onStatus("Connection timed out", true);
    }

    @Override
    public void onEnd() {
        // Sets the same ready state that HandshakeTask.update sets when no reply is pending, and
        // the guard makes pruneInactive run only on the first transition.
        HandshakeTask current = task;
        if (!current.active) {
            current.active = true;
            current.pruneInactive();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
