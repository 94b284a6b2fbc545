/*
 * Decodes the mixer's bulk state messages (methods 0x1002–0x100A) into the channel properties of a
 * ParamContext. Each case wraps the body in a PacketBuffer and reads 16-bit values in sequence, so
 * the order of the read calls defines the wire layout. Every helper consumes exactly one short per
 * channel, or two for paired channel groups, across the range start to start+count. Raw values
 * become floats through decodeGain or decodeLevel. The Controller callbacks are empty, so the
 * class acts only as a message listener.
 */
package lorviDex.sync5;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.buffer2.PacketBuffer;
import lorviDex.context.ParamContext;
import lorviDex.delay.TimingOptions;
import lorviDex.gauge.Gauge;
import lorviDex.message2.Message;
import lorviDex.message2.RawMessage;
import lorviDex.module.ModuleRegistry;
import lorviDex.parse.MessageListener;
import lorviDex.strategy.Controller;

public final class MixerStateParser implements Controller, MessageListener {
    private final ParamContext context;
    /**
     * Captured once at construction, so if it is null then 0x1009 messages are ignored for this
     * parser's lifetime.
     */
    private final ModuleRegistry channelState;

    public MixerStateParser(ParamContext context) {
        this.context = context;
        this.channelState = context.effectChain;
    }

    @Override
    public final void onMessage(Message req) {
        // Methods not listed here fall through and are ignored.
        switch (req.method) {
            case 0x1002: {
                PacketBuffer buf = new PacketBuffer(req.body);
                // The 0x1002 layout is input gains, then aux pairs, then input levels, then aux
                // level pairs, read in this exact order.
                readGains(buf, context.model.inputs);
                readPans(buf, context.model.aux);
                readLevels(buf, context.model.inputs);
                readPanLevels(buf, context.model.aux);
                break;
            }
            case 0x1003: {
                PacketBuffer buf = new PacketBuffer(req.body);
                readMutes(buf, context.model.inputs);
                readMutesMax(buf, context.model.aux);
                break;
            }
            case 0x1004: {
                PacketBuffer buf = new PacketBuffer(req.body);
                ChannelGroup group = context.model.inputs;
                for (int i = 0; i < group.count; i++) {
                    context.channels[i].primarySend.settings.setValue(decodeLevel(buf.readShort()));
                }
                group = context.model.aux;
                for (int i = 0; i < group.count; i++) {
                    // Each aux pair is reduced to the smaller raw value before decoding, so 30000
                    // and 29000 give 29000.
                    int v = Math.min(buf.readShort(), buf.readShort());
                    context.channels[group.start + i].primarySend.settings.setValue(decodeLevel(v));
                }
                group = context.model.inputs;
                readSends(buf, group);
                group = context.model.aux;
                for (int i = 0; i < group.count; i++) {
                    int v = Math.min(buf.readShort(), buf.readShort());
                    context.channels[group.start + i].secondarySend.settings.setValue(decodeLevel(v));
                }
                break;
            }
            case 0x1007: {
                PacketBuffer buf = new PacketBuffer(req.body);
                readGains(buf, context.model.groups);
                readPans(buf, context.model.groupType);
                readGains(buf, context.model.mixes);
                readPans(buf, context.model.mixType);
                readPans(buf, context.model.matrices);
                ChannelGroup fxSends = context.model.fxSends;
                // The FX block adds one padding short after its values only when FX sends exist;
                // with a count of zero, nothing is read for it.
                if (fxSends.count > 0) {
                    readGains(buf, fxSends);
                    buf.readShort();
                }
                readGains(buf, context.model.mains);
                readPans(buf, context.model.mainType);
                readLevels(buf, context.model.groups);
                readPanLevels(buf, context.model.groupType);
                readLevels(buf, context.model.mixes);
                readPanLevels(buf, context.model.mixType);
                readPanLevels(buf, context.model.matrices);
                if (fxSends.count > 0) {
                    readLevels(buf, fxSends);
                    buf.readShort();
                }
                readLevels(buf, context.model.mains);
                readPanLevels(buf, context.model.mainType);
                readMutes(buf, context.model.groups);
                readMutesMax(buf, context.model.groupType);
                readMutes(buf, context.model.mixes);
                readMutesMax(buf, context.model.mixType);
                readMutesMax(buf, context.model.matrices);
                if (fxSends.count > 0) {
                    readMutes(buf, fxSends);
                    buf.readShort();
                }
                readMutes(buf, context.model.mains);
                readMutesMax(buf, context.model.mainType);
                break;
            }
            case 0x1008: {
                PacketBuffer buf = new PacketBuffer(req.body);
                readSends(buf, context.model.groups);
                readSendsScaled(buf, context.model.groupType);
                readSends(buf, context.model.mixes);
                readSendsScaled(buf, context.model.mixType);
                readSendsScaled(buf, context.model.matrices);
                readSends(buf, context.model.fxSends);
                // Unlike 0x1007, this padding short is consumed even when there are no FX sends.
                buf.readShort();
                readSends(buf, context.model.mains);
                readSendsScaled(buf, context.model.mainType);
                break;
            }
            case 0x1009: {
                if (channelState == null) break;
                PacketBuffer buf = new PacketBuffer(req.body);
                for (int i = 0; i < 8; i++) {
                    // With s = i × 4, an even i fills slots s and s+1, and an odd i fills s−2 to
                    // s+3. So i = 0 gives slots 0–1 and i = 1 gives 4, 5, 2, 3, 6 and 7. The eight
                    // iterations cover slots 0–31.
                    int s = i << 2;
                    channelState.labelsByModule[s].setValue(decodeGain(buf.readShort()));
                    channelState.labelsByModule[s + 1].setValue(decodeGain(buf.readShort()));
                    // The third short of every entry is discarded.
                    buf.readShort();
                    if (i % 2 == 0) continue;
                    // odd entries carry four more values, then 20 bytes are skipped
                    channelState.labelsByModule[s - 2].setValue(decodeGain(buf.readShort()));
                    channelState.labelsByModule[s - 1].setValue(decodeGain(buf.readShort()));
                    channelState.labelsByModule[s + 2].setValue(decodeGain(buf.readShort()));
                    channelState.labelsByModule[s + 3].setValue(decodeGain(buf.readShort()));
                    buf.skipRead(20);
                }
                break;
            }
            case 0x100A: {
                PacketBuffer buf = new PacketBuffer(req.body);
                TimingOptions timing = context.monitor;
                if (timing == null) break;
                // The delay index picks which half of the block is read. Index 0 reads the first
                // 31 shorts and skips the next 62 bytes, while any other index skips 62 bytes and
                // reads the second 31. Either way 124 bytes are consumed before the styles.
                int i = timing.delayIndex.getValue();
                // The array is filled in place and then set back on the property, so listeners are
                // notified with the updated contents.
                float[] delay = timing.delays.getValue();
                if (i == 0) {
                    for (int n = 0; n < 31; n++) {
                        delay[n] = decodeGain(buf.readShort());
                    }
                    buf.skipRead(62);
                } else {
                    buf.skipRead(62);
                    for (int n = 0; n < 31; n++) {
                        delay[n] = decodeGain(buf.readShort());
                    }
                }
                timing.delays.setValue(delay, null);
                // Delays are stored even when there is no effect chain; only the style values are
                // skipped.
                if (context.effectChain == null) break;
                Gauge[] styles = context.effectChain.styles;
                // i is reused as the loop counter, because the delay index is no longer needed.
                for (i = 0; i < styles.length; i++) {
                    styles[i].value = decodeGain(buf.readShort());
                }
                break;
            }
        }
    }

    /**
     * Reads one short per channel into ownFlow.
     */
    private void readLevels(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            context.channels[i].ownFlow.setValue(decodeGain(req.readShort()));
        }
    }

    /**
     * Reads two shorts per channel, the first into ownFlow and the second into pendingFlow.
     */
    private void readPanLevels(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            Channel c = context.channels[i];
            c.ownFlow.setValue(decodeGain(req.readShort()));
            c.pendingFlow.setValue(decodeGain(req.readShort()));
        }
    }

    /**
     * Reads one short per channel into inFlow.
     */
    private void readGains(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            context.channels[i].inFlow.setValue(decodeGain(req.readShort()));
        }
    }

    /**
     * Reads two shorts per channel, the first into inFlow and the second into outFlow.
     */
    private void readPans(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            Channel c = context.channels[i];
            c.inFlow.setValue(decodeGain(req.readShort()));
            c.outFlow.setValue(decodeGain(req.readShort()));
        }
    }

    /**
     * Reads one short per channel into the secondary send settings, using the level scale.
     */
    private void readSends(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            context.channels[i].secondarySend.settings.setValue(decodeLevel(req.readShort()));
        }
    }

    /**
     * Takes the smaller of each raw pair before decoding it on the level scale.
     */
    private void readSendsScaled(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            int v = Math.min(req.readShort(), req.readShort());
            context.channels[i].secondarySend.settings.setValue(decodeLevel(v));
        }
    }

    /**
     * Reads one short per channel into the secondary send meter, using the gain scale.
     */
    private void readMutes(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            context.channels[i].secondarySend.meter.setValue(decodeGain(req.readShort()));
        }
    }

    /**
     * Unlike readSendsScaled, this decodes both values first and keeps the larger decoded one.
     */
    private void readMutesMax(PacketBuffer req, ChannelGroup group) {
        for (int i = group.start; i < group.start + group.count; i++) {
            float left = decodeGain(req.readShort());
            float right = decodeGain(req.readShort());
            context.channels[i].secondarySend.meter.setValue(Math.max(left, right));
        }
    }

    /**
     * Raw values up to 14 map to 0; otherwise 65394 gives (65394 − 65650) / 256 = −1.0, and 15
     * gives about −256.4.
     */
    private static float decodeLevel(int buf) {
        return buf <= 14 ? 0 : (buf - 65650) / 256f;
    }

    /**
     * Raw 0 maps to 17; otherwise 60923 gives 0, 61179 gives 1.0 and 60667 gives −1.0.
     */
    private static float decodeGain(int buf) {
        return buf == 0 ? 17 : (buf - 60923) / 256f;
    }

    @Override public final void start() { }
    @Override public final void reset() { }
    @Override public final void setOutputs(int mixId, int... buffers) { }
    @Override public final void setLevels(int buttonId, int... levels) { }
    @Override public final void setLevel(int level) { }
    @Override public final void setEnabled(boolean enable) { }
    @Override public final void onRawMessage(RawMessage rsp) { }
    @Override public final void flush() { }
    @Override public final void stop() { }
}
