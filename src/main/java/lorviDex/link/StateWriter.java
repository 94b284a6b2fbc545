/*
 * Applies mixer state decoded from packets onto a MixerModel's channels. The constructor snapshots
 * four bytes from the visitor, casts and looks up parts of the mixer, and derives index ranges
 * from the model's profile. writeBits turns a bit stream into mute states. writeHeader and
 * writeBody walk buffer in a fixed field order, storing selected fixed-point shorts into channel
 * gauges and discarding the rest. The Controller callbacks do nothing here.
 */
package lorviDex.link;

import lorviDex.buffer2.FixedPoint;
import lorviDex.buffer2.PacketBuffer;
import lorviDex.channel.Channel;
import lorviDex.effects.core.EffectManager;
import lorviDex.gauge.Gauge;
import lorviDex.message3.MessageVisitor;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer2.MixerModel;
import lorviDex.ed.MixerModelBase;
import lorviDex.property.Property;
import lorviDex.settings2.ChannelSettings;
import lorviDex.strategy.Controller;
import lorviDex.usb3.MtUsbPlayer;
import lorviDex.usb3.StUsbPlayer;
import lorviDex.usb3.StUsbRecorder;
import lorviDex.util.BitReader;

public final class StateWriter implements Controller {

    public final PacketBuffer buffer;
    public final BitReader bits;
    
    public int counter = 0;
    
    public final byte flag0, flag1, flag2, flag3;

    public final MixerModelBase profile;
    public final MixerBase<?> channels;
    public final EffectManager mode;
    public final StUsbRecorder cfgC;
    public final StUsbPlayer cfgB;
    public final MtUsbPlayer cfgA;
    public final ChannelSettings cfgP;
    
    public final int bandCount;
    public int extraBands;
    
    public final int auxStart, auxEnd;
    public final int fxSendStart, fxSendEnd;
    public final int groupStart, groupEnd;
    public final int matrixStart, matrixEnd;
    public final int mixStart, mixCount;
    public final int gainStart, gainCount;

    public StateWriter(final MessageVisitor visitor, final MixerModel mixer) {
        buffer = new PacketBuffer(null);
        bits = new BitReader();
        
        flag0 = visitor.getByteAt(0);
        flag1 = visitor.getByteAt(1);
        flag2 = visitor.getByteAt(2);
        flag3 = visitor.getByteAt(3);

        channels = mixer;
        // These casts throw ClassCastException if the mixer's effect chain or model is of any
        // other type.
        mode = (EffectManager) mixer.effectChain;
        profile = (MixerModelBase) mixer.model;
        cfgC = mixer.builder.get(StUsbRecorder.class);
        cfgB = mixer.builder.get(StUsbPlayer.class);
        cfgA = mixer.builder.get(MtUsbPlayer.class);
        cfgP = mixer.builder.get(ChannelSettings.class);
        
        // At most 24 bands, the rest counts as extra
        bandCount = Math.min(profile.inputs.count, 24);
        // Example: 32 inputs give bandCount 24 and extraBands 8, while 16 inputs give 16 and 0.
        extraBands = profile.inputs.count > 24 ? profile.inputs.count - 24 : 0;
        
        auxStart = profile.aux.start;
        auxEnd = auxStart + profile.aux.count;

        fxSendStart = profile.mixType.start;
        // This range starts at the mix type start but spans both counts. For example, start 40
        // with 4 fx sends and 8 mix types gives end 52.
        fxSendEnd = fxSendStart + profile.fxSends.count + profile.mixType.count;

        groupStart = profile.groupType.start;
        groupEnd = groupStart + profile.groupType.count;

        matrixStart = profile.matrixType.start;
        matrixEnd = matrixStart + profile.matrixType.count;

        mixStart = profile.mixes.start;
        mixCount = profile.mixes.count;

        gainStart = profile.fxReturns.start;
        gainCount = profile.fxReturns.count;
    }

    /**
     * Maps bit i onto the mute of channel bank + i, so bank + limit must not exceed the channel
     * array length. Example: bank 16, count 8 and limit 6 updates channels 16 to 21 and reads but
     * drops the last two bits, keeping the bit stream aligned for the next call.
     */
    public final void writeBits(final int bank, final int count, final int limit) {
        // Every bit is consumed, but only the first 'limit' are applied
        for (int i = 0; i < count; i++) {
            boolean on = bits.readBit();
            if (i < limit) {
                Property<Boolean> mute = channels.channels[i + bank].strip.mute;
                // Comparing first means setValue runs only when the mute actually changes.
                if (mute.getValue() != on) {
                    mute.setValue(on, null);
                }
            }
        }
    }
    
    /**
     * Consumes one channel's header block. Only inFlow and ownFlow are stored, plus outFlow and
     * pendingFlow for locked slots. Every other field is read or skipped just to move the
     * position, so removing any of those reads would shift all later gauges.
     */
    public final void writeHeader(final Channel c) {
        buffer.skip(2);
        
        readGauge(c.inFlow);
        
        buffer.readShort();
        buffer.readShort();
        buffer.readShort();
        
        readGauge(c.ownFlow);
        buffer.skip(2);
        
        buffer.readShort();
        
        buffer.readShort();
        
        buffer.skip(2);
        
        // Extra fields only present for linked channels
        if (c.slot.locked) {
            buffer.skip(2);
            
            readGauge(c.outFlow);
            
            buffer.skip(6);
            readGauge(c.pendingFlow);
            buffer.skip(8);
        }
    }
    
    /**
     * The body layout has no leading skip and no locked-slot block. It stores five gauges,
     * including the primary send settings and the secondary send meter and settings, and discards
     * five other shorts.
     */
    public final void writeBody(final Channel c) {
        readGauge(c.inFlow);

        buffer.readShort();
        buffer.readShort();

        readGauge(c.ownFlow);
        buffer.readShort();

        readGauge(c.primarySend.settings);

        buffer.readShort();

        readGauge(c.secondarySend.meter);

        readGauge(c.secondarySend.settings);

        buffer.readShort();
    }
    
    /**
     * Each gauge value comes from exactly one short, converted by FixedPoint.fromFixed, so each
     * call advances buffer by one short.
     */
    public final void readGauge(final Gauge analog) {
        analog.setValue(FixedPoint.fromFixed(buffer.readShort()));
    }

    /**
     * None of these Controller callbacks touch buffer, bits or the channels.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void setLevel(int level) {    
    }

    @Override
    public final void setLevels(int type, int... values) {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void setOutputs(int type, int... values) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void flush() {
    }

}
