/*
 * Decodes fixed-layout binary records from one shared PacketBuffer into the property model of a
 * MixerEditor, writing decoded values through setValue(value, null). readStrip fills one effect
 * slot, and readMixSection reads a gain and two phantom flags. readBlocks walks a channel group as
 * 300-byte records of send triples, and readChannelBlock decodes one channel record by seeking to
 * fixed offsets from its own start. Each method reads from the reader's current position and
 * leaves it advanced, so the caller must place the reader at the start of the matching record
 * first.
 */
package lorviDex.fm;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.channel5.ChannelDynamics;
import lorviDex.channel5.DynamicsChannel;
import lorviDex.colors.ColorPalette;
import lorviDex.multifx.MultiEffect;
import lorviDex.eq.ParametricBand;
import lorviDex.mixer.ChannelSettings;
import lorviDex.sqconfig.SqLayout;
import lorviDex.mixer3.MixerEditor;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.channel2.Send;
import lorviDex.util.BitUtils;
import lorviDex.util.StringUtils;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

public final class ConsoleStateReader {
    /**
     * Shared cursor: every method reads from and advances this one buffer, so the order of calls
     * decides which bytes each method sees.
     */
    final PacketBuffer reader;
    final MixerEditor   context;
    final Channel[] channels;

    public
    ConsoleStateReader(PacketBuffer reader, MixerEditor ctx) {
        this.reader = reader;
        this.context = ctx;
        // Cached so readBlocks can index channels by group.start + i.
        channels = ctx.channels;
    }

    public
    void readStrip(int effectIndex) {
        // The slot is cast to MultiEffect, so effectIndex must name a slot holding one.
        MultiEffect fx = (MultiEffect) context.effects.slots[effectIndex];

        // A leading byte is consumed and ignored so that the slot byte is read from the right
        // place.
        reader.readByte();

        // Read unsigned, so a byte of 0xC8 gives 200, not -56.
        int slot = Byte.toUnsignedInt(reader.readByte());

        byte[] b = reader.readBytes(20);

        // The 20 bytes are decoded with the platform default charset, then passed through
        // trimAtNull.
        String text = new String(b);

        fx.title = StringUtils.trimAtNull(text);

        fx.modelGroup.setValue(slot, null);

        // One short per parameter, in array order; the count comes from fx.params.length, so the
        // stream must hold exactly that many values.
        for(int i = 0; i < fx.params.length; i++) {
            int value = reader.readShort();

            fx.params[i].setValue((float) value, null);
        }
    }

    final
    void readMixSection(ChannelSettings channel) {
        // Order matters: the gain short comes first, then the phantom state, then its default.
        setFloatParam(channel.getGain(), reader.readShort());

        channel.getPhantom().setValue(reader.readBool(), null);

        channel.getPhantomDefault().setValue(reader.readBool(), null);
    }


    final
    void readBlocks(ChannelGroup group) {
        // The sends array holds mainGroup sends first, then headGroup, then tailGroup, but the
        // record stores headGroup first; with 12 head and 16 main sends, the head loop fills
        // indices 16 to 27.
        ChannelGroup aux = ((SqLayout) context.model).headGroup;
        ChannelGroup dca = ((SqLayout) context.model).mainGroup;
        ChannelGroup byp = ((SqLayout) context.model).tailGroup;

        // Each record is located from this start, not from where the reads stopped: for i = 2 the
        // reader moves to align + 900 whatever the send counts consumed.
        int align = reader.position();

        for (int i = 0; i < group.count; i++) {
            Channel channel = channels[group.start + i];

            for (int j = 0; j < aux.count; j++) {
                readFlags(channel.strip.sends[dca.count + j], reader);
            }
            // These gaps after the head and main send blocks hold fields that are not read.
            reader.skip(24);
            for (int j = 0; j < dca.count; j++) {
                readFlags(channel.strip.sends[j], reader);
            }
            reader.skip(24);

            // The channel's own level, pan and on flag sit between the main and tail send blocks.
            readChannelData(channel, reader);
            reader.skip(12);


            // Tail sends start after all main and head sends, at index dca.count + aux.count.
            for (int a = dca.count + aux.count, j = 0; j < byp.count; j++) {
                readFlags(channel.strip.sends[a + j], reader);
            }

            // each channel record spans 300 bytes
            reader.seek(align + (i+1) * 300);
        }
    }


        /**
         * All three shorts are read before any null check, so the reader moves the same amount
         * whether or not a send has each property; bit 1 of flags sets enabled and bit 0 sets tap
         * to 1 or 0.
         */
        static void readFlags(Send send, PacketBuffer r) {

        int level = r.readShort();
        int pan = r.readShort();
        int flags = r.readShort();

        if (send.level != null) {
            setFloatParam(send.level, level);
        }
        if (send.pan != null) {
            setFloatParam(send.pan, pan);
        }
        if (send.enabled != null) {
            send.enabled.setValue(BitUtils.testBit(flags, 1), null);
        }
        if (send.tap != null) {
            setIntParam(send.tap, decodeBoolFlag(flags));
        }
    }


    /**
     * Unlike readFlags, this has no null checks, so ch.strip.level, pan and enabled must exist.
     */
    static void readChannelData(Channel ch, PacketBuffer r) {
        int level = r.readShort();
        int pan   = r.readShort();
        int flags = r.readShort();

        setFloatParam(ch.strip.level, level);
        setFloatParam(ch.strip.pan, pan);
        ch.strip.enabled.setValue(BitUtils.testBit(flags, 1), null);
    }

    private static
    int decodeBoolFlag(int flags) {
        // Only bit 0 counts: flags 3 gives 1, and flags 2 gives 0.
        if (BitUtils.testBit(flags, 0)) {
            return 1;
        }
        return 0;
    }

    final
    String readName() {
        // The name field is a fixed six bytes wide.
        byte[] b = reader.readBytes(6);

        return StringUtils.fromNullTerminated(b);
    }

    public
    void readChannelBlock(Channel channel) {
        // The gate, EQ, send and compressor sections are found by seeking to offsets 92, 124, 176
        // and 244 from here, so bytes left unread in one section do not shift the next.
        int align = reader.position();

        String name = readName();

        channel.config.nameProp.setValue(name, null);

        reader.skip(10);

        int b0 = Byte.toUnsignedInt(reader.readByte());
        int b1 = Byte.toUnsignedInt(reader.readByte());
        int b2 = Byte.toUnsignedInt(reader.readByte());

        // The three bytes combine low byte first, so 0x10, 0x20 and 0x30 give 0x302010.
        int col = b0 | (b1 << 8) | (b2 << 16);
        int colorFlag = reader.readShort();

        // The colour is applied only when the flag is nonzero; otherwise the stored colour is left
        // unchanged.
        if (colorFlag != 0) {
            channel.config.colorProp.setValue(ColorPalette.indexFromColor(col), null);
        }

        reader.skip(3);

        int high = reader.readShort();
        int low  = Byte.toUnsignedInt(reader.readByte());

        if (channel.config.numberProp != null) {
            // Shift binds tighter than OR, so high 1 and low 5 give 261.
            int chNo = high << 8 | low;

            channel.config.numberProp.setValue(chNo, null);
        }

        reader.skip(33);

        int level = reader.readShort();
        reader.skip(5);

        int gateMode = Byte.toUnsignedInt(reader.readByte());
        int peakMode = Byte.toUnsignedInt(reader.readByte());

        reader.skip(11);

        int mode = Byte.toUnsignedInt(reader.readByte());

        int isActive = Byte.toUnsignedInt(reader.readByte());

        // All dynamics fields are read before the null check, so the reader advances the same
        // amount whether or not the channel has a dynamics control.
        DynamicsChannel dh = (DynamicsChannel) channel.extra;

        if (dh != null && dh.control != null) {
            setBooleanParam(dh.control.enabled,  isActive);
            setIntParam    (dh.control.mode,        mode);

            setFloatParam  (dh.control.level, level);
            // peakMode is an unsigned byte stored in a float property, so 0 to 255 becomes 0.0 to
            // 255.0.
            setFloatParam  (dh.control.peak,  peakMode);
            setIntParam    (dh.control.index, gateMode);
        }

        reader.skip(2);

        int sourceLevel = reader.readShort();
        boolean sourceActive = reader.readBool();

        SourcedData sk = (SourcedData) channel.extra;

        if (sk != null && sk.source != null) {
            setFloatParam(sk.source.value, sourceLevel);

            sk.source.flag.setValue(sourceActive, null);
        }

        reader.seek(align + 92);

        int gateAttack = reader.readShort();
        int gateRelease = reader.readShort();
        int gateHold = reader.readShort();
        int gateThreshold = reader.readShort();
        int gateRange = reader.readShort();

        reader.skip(19);

        // gateOn is read after a 19-byte gap, and any nonzero value turns the gate on.
        int gateOn = reader.readShort();

        if (channel.gate != null) {
            GateData gd = (GateData) channel.gate;

            setFloatParam(gd.attack, gateAttack);
            setFloatParam(gd.release, gateRelease);
            setFloatParam(gd.hold, gateHold);
            setFloatParam(gd.threshold, gateThreshold);
            setFloatParam(gd.range, gateRange);
            setBooleanParam(gd.gateOn, gateOn);
        }

        reader.seek(align + 124);

        int eq0Gain = reader.readShort();
        int eq0Freq = reader.readShort();
        // Q and type are read as signed bytes and widened to int, so 0x90 arrives as -112, unlike
        // the unsigned bytes read earlier.
        byte eq0Q = reader.readByte();
        byte eq0Type = reader.readByte();

        int eq1Gain = reader.readShort();
        int eq1Freq = reader.readShort();
        byte eq1Q = reader.readByte();
        // The middle bands also carry a type byte, which is consumed but not applied.
        reader.readByte();

        int eq2Gain = reader.readShort();
        int eq2Freq = reader.readShort();
        byte eq2Q = reader.readByte();
        reader.readByte();

        int eq3Gain = reader.readShort();
        int eq3Freq = reader.readShort();
        byte eq3Q = reader.readByte();
        byte eq3Type = reader.readByte();

        reader.skip(25);

        // The EQ switch follows the four bands and a 25-byte gap.
        int eqEnabled = reader.readShort();

        if (channel.peq != null) {
            PeqControl peq = channel.peq;

            setBooleanParam(peq.peqEnabled, eqEnabled);

            ParametricBand[] b = peq.getBands2();

            readEqBandWithGain(b[0], eq0Gain, eq0Freq, eq0Q, eq0Type);
            readEqBand(b[1], eq1Gain, eq1Freq, eq1Q);
            readEqBand(b[2], eq2Gain, eq2Freq, eq2Q);
            readEqBandWithGain(b[3], eq3Gain, eq3Freq, eq3Q, eq3Type);
        }

        reader.readByte();

        reader.seek(align + 176);

        // The 28 levels and the bypass are read only when a send bank exists; the seek to 244
        // realigns the reader either way.
        if (channel.sendBank != null) {
            for (int i = 0; i < 28; i++) {
                final int value = reader.readShort();
                setFloatParam(channel.sendBank.levels[i], value);
            }

            reader.skip(9);

            int sendBankBypass = reader.readShort();

            setBooleanParam(channel.sendBank.bypass, sendBankBypass);
        }

        reader.seek(align + 244);
        int compThr = reader.readShort();
        int compRatio = reader.readShort();
        int compAttack = reader.readShort();
        int compRelease = reader.readShort();

        reader.skip(15);

        int compSlope = reader.readShort();

        reader.skip(3);

        int compSoftKnee = reader.readShort();
        reader.skip(18);

        // These fields are consumed only to reach the bypass short.
        reader.readShort();
        reader.readByte();
        reader.readByte();
        reader.readShort();

        reader.readShort();
        reader.readByte();
        reader.readByte();

        int compBypass = reader.readShort();

        if (channel.compressor != null) {
            ChannelDynamics compressor = (ChannelDynamics) channel.compressor;

            setFloatParam(compressor.threshold, compThr);
            setFloatParam(compressor.ratio, compRatio);
            setFloatParam(compressor.attack, compAttack);
            setFloatParam(compressor.release, compRelease);
            setIntParam(compressor.slope, compSlope);
            setBooleanParam(compressor.softKnee, compSoftKnee);
            setBooleanParam(compressor.bypass, compBypass);
        }

        // From here the fields follow the compressor section with no further seek, so their order
        // must match the record exactly.
        int trimLevel = reader.readShort();
        boolean trimOn = reader.readBool();

        reader.skip(9);

        int outputIndex = (int) reader.readInt();
        int inputIndex = (int) reader.readInt();

        int pan = reader.readShort();

        reader.skip(6);

        int flags = reader.readShort();

        if (channel.trimBlock != null) {
            channel.trimBlock.trimOn.setValue(trimOn, null);
            setFloatParam(channel.trimBlock.trimLevel, trimLevel);
        }

        // Bit 1 is inverted while bit 0 drives muteProp directly, so flags 2 gives an inactive,
        // unmuted strip.
        channel.strip.active.setValue(!BitUtils.testBit(flags, 1), null);

        boolean active = BitUtils.testBit(flags, 0);

        if (channel.extra != null) {
            setFloatParam(channel.extra.panProp, pan);
            channel.extra.muteProp.setValue(active, null);
        }

        // Routing indices are set without a null check, unlike the optional blocks above.
        channel.routing.output.setValue(outputIndex, null);

        channel.routing.input.setValue(inputIndex, null);

        // Consumes a trailing short so the reader ends past the record's last field.
        reader.readShort();
    }

    // a marker byte followed by three 0xA5 bytes
    final
    boolean checkMarker(int i) {

        // (byte) i keeps only the low eight bits, so 0x1A5 is compared as 0xA5.
        return reader.matchesAll((byte) i, (byte) 0xA5, (byte) 0xA5, (byte) 0xA5);
    }

    private static
    void readEqBandWithGain(ParametricBand band,
                            int gain, int freq, int q, int type) {

        // Only the outer bands also set a filter type.
        readEqBand(band, gain, freq, q);

        band.type.setValue(type, null);
    }

    private static
    void readEqBand(ParametricBand band, int gain, int freq, int q) {
        setFloatParam(band.gain, gain);
        setFloatParam(band.freq, freq);
        setFloatParam(band.q,       q);
    }

    private static
    void setBooleanParam(Property<Boolean> prop, int v) {
        // Any nonzero raw value means true, so 2 and -1 both switch on.
        prop.setValue(v != 0, null);
    }

    private static
    void setIntParam(Property<Integer> prop, int v) {
        prop.setValue(v, null);
    }

    static
    void setFloatParam(Property<Float> prop, int v) {
        // Raw integers become floats without scaling, so a stored 1200 becomes 1200.0.
        prop.setValue((float) v, null);
    }
}
