/*
 * Requests meter streams from the console and decodes the replies into mixer gauges. Each request
 * is a "/meters" message with a numbered sub-address, put into a MeterBuffer under that number, so
 * repeating a request replaces the queued copy. handlePacket switches on the blob's first byte and
 * reads little-endian floats, mostly in 4-byte steps from offset 4. These are converted to
 * decibels and written to channel, solo, link, tape and effect gauges. level and sub, set by
 * setLevel and setLevels and cleared by flush, decide which layout the first-byte-4 packet uses
 * and which channel other layouts skip.
 */
package lorviDex.meter2;

import lorviDex.channel.Channel;
import lorviDex.controls.ControlSet;
import lorviDex.dynamics8.DecibelTable;
import lorviDex.gauge.Gauge;
import lorviDex.gauge.MaxGauge;
import lorviDex.features.meter.ChannelMeter;
import lorviDex.sending.SendQueue;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.tape.TapeController;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.FxSlotFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for meters.
 *
 */
public final class MeterController implements MeterHandler{
    /**
     * Channel picked by setLevel, or -1 for none. Layouts 96 and 70 skip this channel, so only the
     * first-byte-4 stream updates it.
     */
    private int level = -1;
    /**
     * 0 after flush or setLevel(-1), 1 after setLevel with a channel, 2 after setLevels(0). Layout
     * 4 reads the single-channel form only when this is 1.
     */
    private int sub = 0;
    /**
     * Filled once by setLevels with the ChannelMeter of channels 0 to 7. Before that, layout 48
     * throws IndexOutOfBoundsException on get(0), which the catch swallows.
     */
    private final List<ChannelMeter> slots = new ArrayList<>(8);
    private final MixerBase<?> mixer;
    /**
     * Not final, because rebind replaces it with a buffer on the new queue.
     */
    private MeterBuffer meterBuffer;
    private ControlSet controlSet;
    private final TapeController tapeController;
    private final FxSlotFactory fx;


    /**
     * Creates new meter controller.
     *
     * @param mixer mixing desk
     * @param queue packet queue
     */
    public MeterController(final MixerBase<?> mixer, final SendQueue queue){
        this.mixer = mixer;
        meterBuffer = new MeterBuffer(queue);

        controlSet = mixer.builder.get(ControlSet.class);


        tapeController = mixer.layout;
        // The mixer's effect chain must be an FxSlotFactory, or construction fails with
        // ClassCastException.
        fx = (FxSlotFactory)mixer.effectChain;
    }


    @Override
    public final void reset(){

    }


    /** {@inheritDoc} */
    @Override
    public final void start(){
        // Request 15 is only made when the mixer has a monitor.
        if(mixer.monitor == null){
            return;
        }

        byte[] message = ArgCodec.encodeStringValue("/meters", "/meters/15");
        meterBuffer.put(15, message);
    }


    /** {@inheritDoc} */
    @Override
    public final void stop(){
        // Requests 9 and 14 are queued or replaced; nothing is removed from the buffer.
        byte[] message = ArgCodec.encodeStringValue("/meters", "/meters/9");
        meterBuffer.put(9, message);

        message = ArgCodec.encodeStringValue("/meters", "/meters/14");
        meterBuffer.put(14, message);
    }


    /** {@inheritDoc} */
    @Override
    public final void flush(){
        // Clears the entire send queue, not just meter requests. sub returns to 0, but level keeps
        // its value.
        meterBuffer.clear();
        sub = 0;
    }


    /** {@inheritDoc} */
    @Override
    public final void rebind(final SendQueue queue){
        // The new buffer copies every entry of the old one and enqueues each of them on the new
        // queue.
        meterBuffer = new MeterBuffer(queue, meterBuffer);
    }


    /** {@inheritDoc} */
    @Override
    public final void setLevels(final int bus, final int... values){
        // Only bus 0 is handled; other buses are ignored.
        if(bus != 0){
            return;
        }

        // Fills slots only once, and needs the mixer to have at least 8 channels.
        if(slots.size() == 0){
            for(int nameIndex = 0; nameIndex<8; nameIndex++){
                final Channel channel = mixer.channels[nameIndex];
                slots.add(channel.guard.get(ChannelMeter.class));
            }
        }
        final byte[] y = ArgCodec.encodeStringValue("/meters", "/meters/16");
        meterBuffer.put(16, y);
        // Sets sub to 2, so layout 4 is read as tape meters rather than a single channel.
        sub = 2;
    }


    /** {@inheritDoc} */
    @Override
    public final void setEnabled(final boolean state){
        byte[] message;

        // Each id is its own buffer slot, so switching state adds the other messages without
        // removing earlier ones. Only id 5 is replaced on every call.
        if(state){
            message = ArgCodec.encodeStringValue("/meters", "/meters/1");
            meterBuffer.put(1, message);

            message = ArgCodec.encodeStringValue("/meters", "/meters/2");
            meterBuffer.put(2, message);

            message = ArgCodec.encodeStringValue("/meters", "/meters/3");
            meterBuffer.put(3, message);
        } else{
            message = ArgCodec.encodeStringValue("/meters", "/meters/0");
            meterBuffer.put(0, message);
        }

        message = ArgCodec.encodeStringIntInt("/meters", "/meters/5", 0, 0);
        meterBuffer.put(5, message);
    }


    /** {@inheritDoc} */
    @Override
    public final void setLevel(final int channel){
        // A negative channel dequeues request 6 and clears level and sub.
        if(channel<0){
            meterBuffer.remove(6);
            level = -1;
            sub = 0;
        } else{
            // Channel 70 turns on the meters instead, and leaves level and sub unchanged.
            if(channel == 70){
                this.setEnabled(true);
                return;
            }

            this.level = channel;
            sub = 1;

            // Request 6 carries the channel number, so calling again with another channel replaces
            // the queued request.
            byte[] message = ArgCodec.encodeStringInt("/meters", "/meters/6", channel);
            meterBuffer.put(6, message);
        }
    }


    /** {@inheritDoc} */
    @Override
    public final void handlePacket(final NamedValue data){
        try{
            // Expects the value to be a blob; a ClassCastException is not caught. The first byte
            // is a signed Java byte, so values above 127 come out negative and match no case.
            final byte[] message = (byte[])data.value;
            final byte nameIndex = message[0];

            final Channel[] ch = mixer.channels;

            int origin;
            // An unknown first byte matches no case and changes nothing.
            switch(nameIndex){
            // With sub 1, the selected channel gets inFlow from offset 4, primary send from 8,
            // secondary send from 12 and ownFlow from 16. Otherwise tape meter c is read at 4+4c,
            // so meter 2 reads offset 12.
            case 4:
                if(sub == 1){
                    final Channel channel = mixer.channels[this.level];
                    if(channel.primarySend != null){
                        channel.primarySend.settings.setValue(readScaledFloat(message, 8));
                    }
                    if(channel.secondarySend != null){
                        channel.secondarySend.settings.setValue(readScaledFloat(message, 12));
                    }

                    channel.inFlow.setValue(readScaledFloat(message, 4));
                    channel.ownFlow.setValue(readScaledFloat(message, 16));
                } else{
                    final MaxGauge[] meters = this.tapeController.meters;
                    for(int c = 0; c<meters.length; c++){
                        meters[c].setValue(readScaledFloat(message, 4+(c<<2)));
                    }
                }
                break;
            case 5:
                // Solo gauges come from offsets 4 and 8, and the link range from offset 20; the
                // other bytes are not read.
                this.controlSet.soloSection.primaryEvents.setValue(readScaledFloat(message, 4));
                this.controlSet.soloSection.secondaryEvents.setValue(readScaledFloat(message, 8));
                this.controlSet.linkSection.range.setValue(readScaledFloat(message, 20));

                break;
            case 96:
                // Three blocks of 32 floats lie 128 bytes apart. Channel 5 reads inFlow at 24,
                // primary send at 152 and secondary send at 280. The selected channel is skipped.
                for(int c = 0; c<32; c++){
                    if(this.level != c){
                        final Channel channel = mixer.channels[c];
                        final int base = 4+(c<<2);
                        channel.inFlow.setValue(readScaledFloat(message, base));
                        channel.primarySend.settings.setValue(readScaledFloat(message, base+128));
                        channel.secondarySend.settings.setValue(readScaledFloat(message, base + 256));
                    }
                }

                break;
            case 22:
                // Channels 32 to 47 are read in order from offset 28, so channel 47 reads offset
                // 88.
                origin = 28;
                Channel channel = ch[32];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[33];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[34];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[35];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[36];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[37];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[38];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[39];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;

                channel = ch[40];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[41];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[42];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[43];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[44];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[45];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[46];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                origin += 4;
                channel = ch[47];
                channel.inFlow.setValue(readScaledFloat(message, origin));
                break;
            case 27:
                // Channels 72 to 79 use offsets 68 to 96. Channel 70 then takes inFlow at 100 and
                // outFlow at 104, and channel 71 takes inFlow at 108.
                origin = 68;
                Channel channel1 = ch[72];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[73];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[74];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[75];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[76];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[77];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[78];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[79];
                channel1.inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[70];
                channel1.inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                channel1.outFlow.setValue(readScaledFloat(message, origin));

                origin+=4;
                channel1 = ch[71];
                channel1.inFlow.setValue(readScaledFloat(message, origin));
                break;
            case 32:

                // Effect gauge i is read at 4+4i, so gauge 31 reads offset 128.
                origin = 4;

                fx.labelsByModule[0].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[1].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[2].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[3].setValue(readScaledFloat(message, origin));
                origin+=4;

                fx.labelsByModule[4].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[5].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[6].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[7].setValue(readScaledFloat(message, origin));

                origin+=4;

                fx.labelsByModule[8].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[9].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[10].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[11].setValue(readScaledFloat(message, origin));
                origin+=4;

                fx.labelsByModule[12].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[13].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[14].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[15].setValue(readScaledFloat(message, origin));

                origin+=4;

                fx.labelsByModule[16].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[17].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[18].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[19].setValue(readScaledFloat(message, origin));

                origin+=4;

                fx.labelsByModule[20].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[21].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[22].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[23].setValue(readScaledFloat(message, origin));

                origin+=4;

                fx.labelsByModule[24].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[25].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[26].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[27].setValue(readScaledFloat(message, origin));

                origin+=4;

                fx.labelsByModule[28].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[29].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[30].setValue(readScaledFloat(message, origin));
                origin+=4;
                fx.labelsByModule[31].setValue(readScaledFloat(message, origin));
                break;
            case 48:
                // One signed byte per slot at offsets 181, 183 and so on up to 195, stored without
                // decibel conversion. A null slot returns from handlePacket immediately.
                origin = 181;
                for(int c = 0; c<8; c++){
                    final ChannelMeter slot = this.slots.get(c);
                    if(slot == null){
                        return;
                    }

                    slot.meter.setValue(message[origin]);
                    origin += 2;
                }
                break;
            case 49:
                // Channels 48 to 69 take inFlow at 4+4k and secondary send at 104+4k, where k is
                // nr-48. After the loop origin is 92, so channel 70's send reads 192 and channel
                // 71's reads 196.
                origin = 4;
                for(int nr = 48; nr<70; nr++){
                    final Channel strip = ch[nr];
                    strip.inFlow.setValue(readScaledFloat(message, origin));
                    strip.secondarySend.settings.setValue(readScaledFloat(message, origin+100));
                    origin += 4;
                }

                final Channel placeholder = this.mixer.channels[70];
                placeholder.secondarySend.settings.setValue(readScaledFloat(message, origin+100));

                origin += 104;
                final Gauge g = this.mixer.channels[71].secondarySend.settings;
                g.setValue(readScaledFloat(message, origin));

                break;
            case 50:
                // Each of 100 little-endian signed 16-bit values from offset 4 is divided by 256
                // and written into the monitor's array in place. Bytes 0x00 then 0xFF give -256,
                // stored as -1.0. Listeners are notified once afterwards.
                if(this.mixer.monitor != null){
                    final float[] buffer = this.mixer.monitor.delays.getValue();

                    int offset = 4;
                    for(int c = 0; c<100; c++){
                        buffer[c] = (short)(((message[offset+1]&0xFF)<<8)|(message[offset]&0xFF))/256f;
                        offset += 2;
                    }
                    this.mixer.monitor.delays.notifyListeners(null, null);
                }

                break;
            case 70:
                // origin advances even for the skipped selected channel, so channel nr always
                // reads offset 4+4nr.
                origin = 4;

                for(int nr = 0; nr<70; nr++){
                    if(nr != this.level){
                        ch[nr].inFlow.setValue(readScaledFloat(message, origin));
                    }
                    origin += 4;
                }

                break;
            case 80:
                // 80 raw floats are copied without decibel conversion into the effect level buffer
                // in place, then its listeners are notified once.
                final float[] meterData = this.fx.levelBuffer.getValue();
                origin = 4;
                for(int c = 0; c<80; c++){
                    meterData[c] = readRawFloat(message, origin);
                    origin += 4;
                }
                this.fx.levelBuffer.notifyListeners(null, null);

                break;
            case 82:

                // Channels 0 to 31 use offsets 4 to 128, channels 32 to 39 use 132 to 160, and
                // channels 48 to 63 use 164 to 224.
                origin = 4;
                ch[0].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[1].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[2].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[3].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;

                ch[4].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[5].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[6].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[7].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;

                ch[8].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[9].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[10].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[11].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;

                ch[12].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[13].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[14].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[15].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;

                ch[16].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[17].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[18].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[19].inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;

                ch[20].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[21].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[22].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[23].inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;

                ch[24].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[25].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[26].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[27].inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;

                ch[28].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[29].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[30].inFlow.setValue(readScaledFloat(message, origin));
                origin+=4;
                ch[31].inFlow.setValue(readScaledFloat(message, origin));

                origin+=4;

                // channels 32-39 and 48-63 follow without a gap
                for(int nr = 32; nr<40; nr++){
                    ch[nr].inFlow.setValue(readScaledFloat(message, origin));
                    origin+=4;
                }
                for(int nr = 48; nr<64; nr++){
                    ch[nr].inFlow.setValue(readScaledFloat(message, origin));
                    origin+=4;
                }
                break;
            }
        } catch(IndexOutOfBoundsException ignored){
            // short or incomplete packets are ignored
        }
    }


    /** {@inheritDoc} */
    @Override
    public final void setOutputs(int bus, int... outputs){
        // Only bus 0 is handled. It dequeues request 16 from setLevels but leaves sub at 2.
        if(bus != 0){
            return;
        }

        final MeterBuffer buffer = this.meterBuffer;
        buffer.remove(16);
    }


    private static float readScaledFloat(final byte[] data, final int offset){
        // Converts the raw float with DecibelTable.toDecibels; layouts 48, 50 and 80 skip this
        // step.
        return DecibelTable.toDecibels(readRawFloat(data, offset));
    }


    private static float readRawFloat(final byte[] data, final int offset){
        // little endian
        int n = (data[offset]&0xFF)|((data[1+offset]&0xFF)<<8)|((data[2+offset]&0xFF)<<16)|((data[3+offset]&0xFF)<<24);
        return Float.intBitsToFloat(n);
    }
}
