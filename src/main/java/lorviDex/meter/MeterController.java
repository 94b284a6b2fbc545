/*
 * Keeps meter requests in a MeterBuffer keyed by meter number and spreads the bytes of each reply
 * over channel, effect, monitor, player and strip gauges. The setter methods, start and stop add
 * "/meters/N" entries; setOutputs and setLevel remove them, and flush clears them all.
 * handlePacket dispatches on the meter digit of the reply name and mostly reads one byte per
 * two-byte slot from offset 5. selected ties setLevel to meters 0 and 1: that channel gets the
 * detail meter and is skipped in the bulk one.
 */
package lorviDex.meter;

import lorviDex.channel.Channel;
import lorviDex.xairfx.FxSlotSet;
import lorviDex.gauge.MaxGauge;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.meter2.MeterBuffer;
import lorviDex.meter2.MeterHandler;
import lorviDex.mixer.MixerBase;
import lorviDex.features.meter.ChannelMeter;
import lorviDex.sending.SendQueue;
import lorviDex.usbplayer.UsbPlayer;

public final class MeterController implements MeterHandler {
    private final MixerBase<?> device;
    private final UsbPlayer headamp;
    private final ChannelMeter[] channelStrips;
    private MeterBuffer source;

    private int selected = -1;

    public MeterController(MixerBase<?> device, SendQueue source) {
        this.source = new MeterBuffer(source);
        this.device = device;
        this.headamp = device.builder.get(UsbPlayer.class);
        // All or nothing: if any of the first 16 channels lacks a ChannelMeter, channelStrips is
        // empty and setLevels never requests meter 7.
        ChannelMeter[] result = new ChannelMeter[16];

        for (int i = 0; i < 16; i++) {
            ChannelMeter strip = device.channels[i].guard.get(ChannelMeter.class);

            if (strip == null) {
                result = new ChannelMeter[0];
                break;
            }

            result[i] = strip;
        }

        channelStrips = result;
    }

    @Override
    public final void rebind(SendQueue source) {
        // The new buffer over the new queue is built with the previous buffer passed in.
        this.source = new MeterBuffer(source, this.source);
    }

    @Override
    public final void handlePacket(NamedValue nu) {
        String url = nu.name;
        byte[] data = (byte[])nu.value;

        int i;
        int gi;

        // charAt(8) is the digit after "/meters/", e.g. "/meters/6" gives '6'. Digits without a
        // case are ignored.
        switch (url.charAt(8)) {
            case '0':
                if (selected != -1) {
                    Channel source = device.channels[selected];

                    source.inFlow.setValue(data[5]);

                    if (source.outFlow != null) source.outFlow.setValue(data[7]);
                    if (source.primarySend != null) source.primarySend.settings.setValue(data[9]);
                    if (source.secondarySend != null) source.secondarySend.settings.setValue(data[11]);

                    source.ownFlow.setValue(data[13]);

                    if (source.pendingFlow != null) source.pendingFlow.setValue(data[15]);
                }

                break;

            case '1':
                // gi counts two-byte slots. Each channel takes one slot, or two when slot.locked
                // (inFlow, then outFlow). The selected channel's slots are skipped unwritten. E.g.
                // channel 0 unlocked and channel 1 locked read data[5], then data[7] and data[9],
                // and channel 2 starts at data[11].
                gi = 0;

                for (i = 0; i < 32; i++) {
                    Channel src = device.channels[i];

                    if (i == selected) {
                        gi++;
                        if (!src.slot.locked) continue;
                    } else {
                        src.inFlow.setValue(data[5 + (gi << 1)]);
                        if (src.slot.locked) {
                            gi++;
                            src.outFlow.setValue(data[5 + (gi << 1)]);
                        }
                    }

                    gi++;
                }

                break;

            case '3':
                FxSlotSet fx = (FxSlotSet)device.effectChain;

                int offset = 5;

                // Each of the four modules spans 28 bytes, e.g. module 0 reads gauges at 5 and 7,
                // levels from 8..27 and gauges at 29 and 31, so module 1 starts at 33.
                for (i = 0; i < 4; i++) {
                    int slot = i << 2;

                    fx.labelsByModule[slot].setValue(data[offset]);
                    offset += 2;
                    fx.labelsByModule[slot + 1].setValue(data[offset]);

                    int bi = offset + 1;

                    float[] vls = fx.levels.getValue();

                    for (int j = i * 10; j < i * 10 + 10; j++) {
                        // Signed 16-bit little-endian: the high byte keeps its sign, and the low
                        // byte is masked to 0..255.
                        vls[j] = (data[bi + 1] << 8) | (data[bi] & 0xFF);
                        bi += 2;
                    }

                    fx.levels.setValue(vls, null);

                    bi++;
                    fx.labelsByModule[slot + 2].setValue(data[bi]);
                    bi += 2;
                    fx.labelsByModule[slot + 3].setValue(data[bi]);

                    offset = bi + 2;
                }

                break;

            case '4':
                float[] vals = device.monitor.delays.getValue();

                // 25 << 2 is 100 values. The array from getValue is written in place, and
                // listeners are told afterwards through notifyListeners.
                for (i = 0; i < 25 << 2; i++) {
                    vals[i] = data[5 + (i << 1)];
                }

                device.monitor.delays.notifyListeners(null, null);
                break;

            case '6':
                // Slots 0..15 feed the primary sends of channels 0..15 and slots 16..31 their
                // secondary sends. Slots 32..37 feed the secondary sends of channels 21..26, and
                // slot 38 (data[81]) feeds channel 31.
                for (i = 0; i < 16; i++) {
                    int aux = 5 + (i << 1);
                    device.channels[i].primarySend.settings.setValue(data[aux]);
                }

                i = 16;

                for (gi = 0; gi < 16; gi++) {
                    int aux = 5 + (i++ << 1);
                    device.channels[gi].secondarySend.settings.setValue(data[aux]);
                }

                for (gi = 21; gi < 27; gi++) {
                    int aux = 5 + ((i++) << 1);
                    device.channels[gi].secondarySend.settings.setValue(data[aux]);

                }

                device.channels[31].secondarySend.settings.setValue(data[5 + ((i) << 1)]);

                break;

            case '7':
                for (i = 0; i < 16; i++) channelStrips[i].meter.setValue(data[5 + (i << 1)]);

                break;

            case '8':
                gi = 0;

                for (i = 32; i < 36; i++) {
                    int aux = 5 + (gi++ << 1);
                    device.channels[i].inFlow.setValue(data[aux]);
                }

                break;

            case '9':
                MaxGauge[] meters = headamp.players;
                meters[0].setValue(data[5]);
                meters[1].setValue(data[7]);

                // 32 - 16 is channel 16, read from slots 2 and 3.
                Channel mix = device.channels[32 - 16];
                mix.inFlow.setValue(data[9]);
                mix.outFlow.setValue(data[11]);

                break;
        }
    }

    @Override
    public final void setLevels(int meter, int... index) {
        if (meter != 7 || channelStrips.length == 0) return;

        source.put(7, ArgCodec.encodeStringValue("/meters", "/meters/7"));
    }

    @Override
    public final void setOutputs(int meter, int... index) {
        if (meter != 7) return;

        source.remove(7);
    }

    @Override
    public final void setEnabled(boolean usb) {
        source.put(1, ArgCodec.encodeStringValue("/meters", "/meters/1"));
        source.put(8, ArgCodec.encodeStringValue("/meters", "/meters/8"));

        if (usb) source.put(6, ArgCodec.encodeStringValue("/meters", "/meters/6"));
    }

    @Override
    public final void setLevel(int level) {
        if (level < 0) {
            source.remove(0);
        } else {
            // Storing selected sends case '0' replies to this channel and makes case '1' skip it.
            selected = level;
            source.put(0, ArgCodec.encodeStringInt("/meters", "/meters/0", level));
        }
    }

    @Override
    public final void start() {
        // Meter 4 writes device.monitor.delays, so it is requested only when a monitor exists.
        if (device.monitor == null) return;

        source.put(4, ArgCodec.encodeStringValue("/meters", "/meters/4"));
    }

    @Override
    public final void stop() {
        source.put(3, ArgCodec.encodeStringValue("/meters", "/meters/3"));
    }

    @Override
    public final void flush() {
        source.clear();
        // With selected back at -1, case '0' replies are ignored and case '1' writes every
        // channel.
        selected = -1;
    }

    @Override
    public final void reset() {}
}
