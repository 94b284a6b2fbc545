/*
 * Decodes a binary mixer snapshot from a PacketBuffer and pushes each field into the parameters of
 * the MixerModel passed to the constructor. Every method reads one fixed-layout block at the
 * shared reader cursor and skips reserved bytes, so callers must invoke them in the order the
 * blocks appear. loadState is the only method that creates the reader. The per-channel readers
 * read the whole record into locals before checking whether the target section exists, so the
 * cursor moves the same distance either way. readChannel chains PEQ, gate, compressor, EQ gains
 * and input; readChannelBlock repeats it and feeds its padding slots to readBandSlot.
 */
package lorviDex.anim;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.channel.Channel;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.CompressorSection;
import lorviDex.channels2.ExpanderSection;
import lorviDex.channels2.LimiterSection;
import lorviDex.effects.core.EffectChannel;
import lorviDex.eq.ParametricBand;
import lorviDex.mixer2.MixerModel;
import lorviDex.ed.MixerModelBase;
import lorviDex.parameter.PeqControl;
import lorviDex.routing.Routing;
import lorviDex.channel2.Send;
import lorviDex.settings2.ChannelSettings;
import lorviDex.util.StringUtils;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class SnapshotReader {
    /**
     * This is the cursor shared by all read methods. One wrong byte count anywhere shifts every
     * later field.
     */
    public PacketBuffer reader;
    public byte bandCount, sendCount;
    public int channelIndex;
    /**
     * This is the next entry of owner.settings that readBandSlot fills. It is advanced by the
     * calls from readChannelInput and by the padding slots of readChannelBlock alike, so entries
     * are filled in read order. Once it reaches the array length, further slots are read but
     * discarded.
     */
    private int busIndex = 0;
    public final MixerModel owner;

    public SnapshotReader(MixerModel owner) {
        this.owner = owner;
    }

    /**
     * The layout is a count byte, a reserved byte, level and gain shorts, a 14-byte mute-flag
     * area, 2 reserved bytes and a mute flag. Unlike the per-channel readers, this method returns
     * before reading anything when ChannelSettings is absent.
     */
    public final void readDynamicsA() {
        var settings = this.owner.builder.get(ChannelSettings.class);
        if (settings == null) return;
        settings.countParam.setValue((int) reader.readByte(), (Object) null);
        reader.readByte();
        settings.levelParam.setValue((float) reader.readShort(), (Object) null);
        settings.gainParam.setValue((float) reader.readShort(), (Object) null);

        // The flag area is always 14 bytes. With 8 band mutes, 8 flags are read and 6 bytes
        // skipped.
        int padding = 14 - settings.bandMutes.length;

        for (int i = 0; i < settings.bandMutes.length; ++i) {
            settings.bandMutes[i].setValue(reader.readBool(), (Object) null);
        }

        this.reader.skip(padding);
        this.reader.skip(2);
        settings.muteParam.setValue(reader.readBool(), (Object) null);
    }

    /**
     * This uses the same scheme as readDynamicsA: two shorts, the 14-byte toggle area (toggles
     * read, the rest skipped), 2 reserved bytes, then enabled and reset flags. Nothing is consumed
     * when ChannelSettings is absent.
     */
    public final void readDynamicsB() {
        var settings = this.owner.builder.get(ChannelSettings.class);
        if (settings == null) return;

        settings.rateParam.setValue((float) reader.readShort(), (Object) null);
        settings.depthParam.setValue((float) reader.readShort(), (Object) null);

        int padding = 14 - settings.bandToggles.length;
        for (int i = 0; i < settings.bandToggles.length; ++i) {
            settings.bandToggles[i].setValue(reader.readBool(), (Object) null);
        }

        reader.skip(padding);
        reader.skip(2);
        settings.enabledParam.setValue(reader.readBool(), (Object) null);
        settings.resetParam.setValue(reader.readBool(), (Object) null);
    }

    /**
     * This is a linear search on the slot index rather than the array position. It returns the
     * first match, or null when no channel has that index.
     */
    public final Channel channelAt(int index) {
        for (Channel c : owner.channels) {
            if (c.slot.index == index) return c;
        }
        return null;
    }

    public final void readMatrixSettings() {
        var settings = this.owner.builder.get(Routing.class);
        if (settings == null) return;

        // Masking with 255 turns the signed byte into 0..255, so 0xC8 becomes 200 rather than -56.
        settings.inputSource.setValue(this.reader.readByte() & 255, null);
        settings.gainLevel.setValue(this.reader.readByte() & 255, null);
        this.reader.skip(4);
        var tapPoint = this.reader.readByte() & 255;
        settings.tapPoint.setValue(tapPoint, null);
        settings.muteB.setValue(this.reader.readBool(), null);
        settings.muteA.setValue(this.reader.readBool(), null);
        this.reader.skip(2);
        settings.outputMode.setValue(this.reader.readByte() & 255, null);
        this.reader.skip(0x21);

        for (int i = 0; i < settings.insertSends.length; ++i) {
            settings.insertSends[i].setValue(this.reader.readByte() & 255, null);
        }

        // The insert-send table is a fixed 0x40 (64) bytes. With 16 sends, 16 are read and 48
        // skipped.
        int padding = 0x40 - settings.insertSends.length;
        this.reader.skip(padding);
        // This last byte is not masked, so values of 0x80 and above arrive negative.
        byte sourceSelector = this.reader.readByte();
        settings.sourceSelector.setValue((int) sourceSelector, null);
    }

    /**
     * The method skips a 2461-byte prefix and reads the aux-send assignments. It then reads four
     * DCA strips and four meter labels, and ends with one bypass bit. Nothing is consumed when
     * Routing is absent.
     */
    public final void readChannelNames() {
        var routing = this.owner.builder.get(Routing.class);
        if (routing == null) return;
        this.reader.skip(2461);
        this.reader.readByte();
        this.reader.readShort();

        int i;
        for (i = 0; i < routing.auxSends.length; ++i) {
            routing.auxSends[i].setValue(this.reader.readByte() & 255, null);
        }

        this.reader.skip(40);
        this.reader.skip(4);

        for (i = 0; i < 4; ++i) {
            // The four DCA channels sit at dcas.start through dcas.start + 3 in owner.channels.
            // Each record is 14 bytes: fader short, flag, reserved byte, 6-byte name and 4
            // reserved bytes.
            var channel = this.owner.channels[((MixerModelBase) this.owner.model).dcas.start + i];
            var settings = channel.strip;
            settings.fader.setValue((float) this.reader.readShort(), null);
            // The stored flag means off, so enabled is its negation.
            settings.enabled.setValue(!this.reader.readBool(), null);
            this.reader.readByte();
            // The name is the 6 bytes cut at the first zero byte.
            String name = StringUtils.fromNullTerminated(this.reader.readBytes(6));
            channel.config.nameField.setValue(name, null);
            this.reader.skip(4);
        }

        this.reader.skip(168);

        for (i = 0; i < 4; ++i) {
            String value = StringUtils.fromNullTerminated(this.reader.readBytes(6));
            // Each label takes 9 bytes: a 6-byte name plus 3 reserved bytes.
            this.owner.meters[i].label.setValue(value, null);
            this.reader.skip(3);
        }

        this.reader.skip(36);
        // Only bit 1 counts. For example, 0x03 gives true and 0x01 gives false.
        boolean bypass = (this.reader.readByte() & 2) != 0;
        var dynamics = this.owner.builder.get(ChannelSettings.class);
        // The byte is consumed even when ChannelSettings is missing.
        if (dynamics != null) dynamics.bypassParam.setValue(bypass, null);
    }

    /**
     * An effect module record is 74 bytes: a reserved byte, a signed mode byte, a 20-byte name, 24
     * parameter shorts, buffer in/out bytes and 2 reserved bytes. The module at index must be an
     * EffectChannel or the cast fails.
     */
    public final void readChannelSlot(int index) {
        var channel = (EffectChannel) this.owner.effectChain.modules[index];
        this.reader.readByte();
        int mode = this.reader.readByte();

        var name = StringUtils.fromNullTerminated(this.reader.readBytes(0x14));

        for (int i = 0; i < 24; ++i) {
            channel.params[i].setValue((float) this.reader.readShort(), null);
        }

        int bufferIn = this.reader.readByte();
        int bufferOut = this.reader.readByte();

        this.reader.skip(2);

        // The name, mode and buffers are applied only after the whole record has been consumed.
        channel.name = name;
        channel.modelGroup.setValue(mode, null);
        channel.bufferIn.setValue(bufferIn, null);
        channel.bufferOut.setValue(bufferOut, null);
    }

    /**
     * A fresh buffer is created over packets, so reading starts at its beginning. Each channel
     * consumes one Group.Marker frame, applied to the send chosen by offset.
     */
    public final void loadState(int size, byte[] packets) {
        this.reader = new PacketBuffer(packets);

        // The send slot is derived from the packet size. For example, size 45 gives 45 - 3 - 32 -
        // 4 = 6.
        var offset = size - 3 - 32 - 4;

        for (var channel : this.owner.channels) {
            var frame = new Group.Marker(this.reader);
            // Channels with an extra send block map offsets 16..19 past the type and mix sends
            var index = offset;
            // For example, offset 17 with 6 mixes and 8 mix types maps to 1 + 6 + 8 = 15.
            if (channel.strip.processor.armed && offset >= 16 && offset < 20) {
                index -= 16;
                index = index + ((MixerModelBase) this.owner.model).mixes.count + ((MixerModelBase) this.owner.model).mixType.count;
            }

            // The loop stops at the first channel lacking that send. Frames for the channels after
            // it are left unread.
            if (index >= channel.strip.sends.length) break;
            applyFrame(channel.strip.sends[index], frame);
        }
    }

    /** One channel's send frames, in the channel's send order. */
    public final void readChannelSends(Channel channel) {
        // Each iteration builds a marker from the shared reader, consuming exactly one frame per
        // send.
        for (Send send : channel.strip.sends) {
            applyFrame(send, new Group.Marker(this.reader));
        }
    }

    /**
     * x goes to level and active to enabled. locked becomes tap 1 or 0, and y goes to pan. Tap and
     * pan are only written when the send has them.
     */
    public static void applyFrame(Send send, Group.Marker frame) {
        send.level.setValue(Float.valueOf(frame.x), null);
        send.enabled.setValue(Boolean.valueOf(frame.active), null);
        if (send.tap != null) send.tap.setValue(frame.locked ? 1 : 0, null);
        if (send.pan != null) {
            send.pan.setValue(Float.valueOf(frame.y), null);
        }
    }

    /**
     * The method reads count full channel records starting at owner.channels[first], then fills
     * the rest of paddingLen with placeholder slots. For example, paddingLen 32 and count 24 leave
     * 8 slots.
     */
    public final void readChannelBlock(int first, int count, int paddingLen) {
        int remaining = paddingLen - count;

        int i;

        for (i = 0; i < count; ++i) {
            var channel = this.owner.channels[i + first];
            readChannel(channel);
        }

        this.reader.getPosition();

        for (i = 0; i < remaining; ++i) {
            // Each placeholder is 0x98 (152) bytes, a 4-byte band slot, then 36 bytes.
            this.reader.skip(0x98);
            readBandSlot();
            this.reader.skip(36);
        }
    }

    /**
     * The slot is a gain short and two phantom flags, 4 bytes in all. These are consumed even when
     * owner.settings is null or busIndex is exhausted.
     */
    private void readBandSlot() {
        float gainRaw = (float) this.reader.readShort();
        boolean phantomPower = reader.readBool();
        boolean phantomDefault = reader.readBool();
        if (this.owner.settings == null) return;
        if (this.busIndex < this.owner.settings.length) {
            var strip = this.owner.settings[busIndex++];
            strip.getGain().setValue(gainRaw, (Object) null);
            strip.getPhantom().setValue(phantomPower, (Object) null);
            strip.getPhantomDefault().setValue(phantomDefault, (Object) null);
        }
    }

    /**
     * The call order follows the channel record layout. Swapping any two calls misreads every
     * later field.
     */
    public final void readChannel(Channel channel) {
        readPeq(channel);
        readGate(channel);
        readCompressor(channel);
        readEqGains(channel);
        readChannelInput(channel);
    }

    /** The part of a channel record after its EQ gains: input, delay, levels and flags. */
    public final void readChannelInput(Channel channel) {
        // Both casts fail if the channel's preamp or config is not of these section types.
        var limiter = (LimiterSection) channel.preamp;
        var dynamics = (ChannelDynamicsSettings) channel.config;

        float sidechainLevel = reader.readShort();
        boolean sidechainOn = reader.readBool();
        reader.readByte();
        readDelay(channel);
        float channelLevel = this.reader.readShort();
        float routingLevel = this.reader.readShort();
        float ceiling = this.reader.readShort();
        boolean bypassOn = this.reader.readBool();
        boolean routingOn = this.reader.readBool();
        boolean limiterBypass = this.reader.readBool();
        boolean sendFlag = this.reader.readBool();
        boolean channelOff = this.reader.readBool();
        this.reader.readBool();
        this.reader.readByte();

        boolean detectorOn = reader.readBool();
        int metaCount = this.reader.readShort();
        this.reader.readShort();
        boolean stateActive = this.reader.readBool();
        this.reader.skip(3);
        // This builds a little-endian 16-bit value. The low byte is masked, but the high byte is
        // sign-extended. For example, bytes 0x34, 0x12 give 0x1234 = 4660, while a high byte of
        // 0xFF gives a negative result.
        int stateLevel = (this.reader.readByte() & 255) | this.reader.readByte() << 8;

        var state = owner.mixer.getSlot(channel.slot.index);
        if (state != null) {
            state.active.setValue(stateActive, (Object) null);
            state.level.setValue(stateLevel, (Object) null);
        }

        this.reader.skip(2);
        this.readBandSlot();
        var presetName = StringUtils.fromNullTerminated(this.reader.readBytes(6));

        dynamics.nameField.setValue(presetName, null);

        // Seeking 4 bytes ahead is the same as skipping them.
        this.reader.seek(reader.getPosition() + 4);
        int metaValue = reader.readShort();
        // skipPadding consumes 15 bytes between metaValue and detectorLevel.
        this.skipPadding();
        byte detectorLevel = reader.readByte();
        this.reader.skip(8);

        if (channel.group != null) {
            // metaValue feeds the group mute and metaCount feeds the DCA assignment.
            channel.group.mute.setValue(metaValue, (Object) null);
            channel.group.dca.setValue(metaCount, (Object) null);
        }

        if (dynamics.routing != null) {
            // routingLevel is used twice: here, and again as the limiter's limitParam.
            dynamics.routing.getGain().setValue(routingLevel, (Object) null);
            dynamics.routing.getPhantom().setValue(routingOn, (Object) null);
        }

        if (dynamics.detector != null) {
            dynamics.hamp.setValue((int) detectorLevel, (Object) null);
            dynamics.snake.setValue(detectorOn, (Object) null);
        }

        if (limiter != null) {
            if (limiter.lowCut != null) {
                limiter.lowCut.freq.setValue(sidechainLevel, (Object) null);
                limiter.lowCut.enabled.setValue(sidechainOn, (Object) null);
            }

            if (dynamics.usb != null) {
                dynamics.usb.setValue(bypassOn, (Object) null);

                // The limiter gain is only written when a usb parameter exists.
                limiter.gain.setValue(ceiling, (Object) null);
            }

            limiter.enabled.setValue(limiterBypass, (Object) null);
            if (limiter.limitParam != null) {
                limiter.limitParam.setValue(routingLevel, (Object) null);
            }
        }

        if (channel.strip.stereo != null) {
            channel.strip.stereo.setValue(sendFlag, (Object) null);
        }

        channel.strip.fader.setValue(channelLevel, (Object) null);
        // channelOff is stored inverted, like the DCA flags.
        channel.strip.enabled.setValue(!channelOff, (Object) null);
    }

    /**
     * The block holds four Vector3 frames (gain, freq and q per band), low and high type bytes, an
     * enable flag and a reserved byte. This local bandCount hides the field of the same name.
     */
    public final void readPeq(Channel channel) {
        int bandCount = 4;
        var frames = new Vector3[bandCount];

        for (int i = 0; i < bandCount; ++i) {
            frames[i] = new Vector3(reader);
        }

        byte lowType = this.reader.readByte();
        byte highType = this.reader.readByte();
        boolean peqEnabled = this.reader.readBool();
        this.reader.readByte();

        PeqControl peq = channel.auxGroup;
        if (peq == null) return;

        for (int i = 0; i < bandCount; ++i) {
            ParametricBand band = peq.getBands2()[i];
            Vector3 frame = frames[i];
            band.gain.setValue(Float.valueOf(frame.x), null);
            band.freq.setValue(Float.valueOf(frame.y), null);
            band.q.setValue(Float.valueOf(frame.z), null);
        }

        // Only the outer bands carry a type: band 0 takes lowType and band 3 takes highType.
        peq.getBands2()[0].type.setValue((int) lowType, null);
        peq.getBands2()[3].type.setValue((int) highType, null);
        peq.peqEnabled.setValue(peqEnabled, null);
    }

    /**
     * The gate block is six shorts, a mode byte and an enable flag, 14 bytes in all.
     */
    public final void readGate(Channel channel) {
        float threshold = this.reader.readShort();
        float range = this.reader.readShort();
        int keyFilter = this.reader.readShort();
        int keySource = this.reader.readShort();
        float attack = this.reader.readShort();
        float release = this.reader.readShort();
        byte mode = this.reader.readByte();
        boolean enabled = this.reader.readBool();

        var expander = (ExpanderSection) channel.primarySend;
        if (expander == null) return;
        expander.threshold.setValue(threshold, null);
        expander.range.setValue(range, null);
        // Any non-zero key filter value enables the filter.
        expander.filter.getKeyFilter().enabled.setValue(keyFilter != 0, null);
        expander.filter.getSource().setValue(keySource, null);
        expander.attack.setValue(attack, null);
        expander.release.setValue(release, null);
        // The mode byte is stored as the key filter's tap.
        expander.filter.getTap().setValue((int) mode, null);
        expander.gateOn.setValue(enabled, null);
    }

    /**
     * The compressor block is five shorts, a flag and a reserved byte, 12 bytes in all. It is
     * consumed before the null check.
     */
    public final void readCompressor(Channel channel) {
        var threshold = (float) this.reader.readShort();
        var ratio = (float) this.reader.readShort();
        var attack = (float) this.reader.readShort();
        var release = (float) this.reader.readShort();
        var makeupGain = (float) this.reader.readShort();
        var autoMakeup = this.reader.readBool();
        this.reader.readByte();

        var compressor = (CompressorSection) channel.secondarySend;
        if (compressor == null) return;
        compressor.threshold.setValue(threshold, null);
        // The ratio is truncated to int. For example, 3.0f becomes 3.
        compressor.ratio.setValue((int) ratio, null);
        compressor.attack.setValue(attack, null);
        compressor.release.setValue(release, null);
        compressor.gain.setValue(makeupGain, null);
        // The flag read after the makeup gain is the one stored in softKnee.
        compressor.softKnee.setValue(autoMakeup, null);
    }

    /**
     * The delay block is a time short, an enable flag and a reserved byte, 4 bytes in all. It is
     * read even when the channel has no delay.
     */
    private void readDelay(Channel channel) {
        float delay = (float) this.reader.readShort();
        boolean delayEnabled = this.reader.readBool();
        this.reader.readByte();

        DelayData delayData = channel.delay;
        if (delayData == null) return;

        delayData.delayTime.setValue(delay, null);

        delayData.delayOn.setValue(delayEnabled, null);
    }

    /**
     * This block is 64 bytes: 28 gain shorts, 6 reserved bytes, a flag and a reserved byte.
     */
    public final void readEqGains(Channel channel) {
        float[] bandGains = new float[28];

        for (int i = 0; i < 28; ++i) {
            bandGains[i] = (float) this.reader.readShort();
        }

        this.reader.skip(6);
        boolean bypass = this.reader.readBool();
        this.reader.readByte();

        if (channel.fxGroup == null) return;
        // The flag is written to enabled as-is, without inversion.
        channel.fxGroup.enabled.setValue(bypass, null);

        for (int i = 0; i < 28; ++i) {
            channel.fxGroup.values[i].setValue(bandGains[i], null);
        }
    }

    /**
     * This consumes 15 bytes: five shorts and five single bytes.
     */
    private void skipPadding() {
        this.reader.readShort();
        this.reader.readShort();
        this.reader.readShort();
        this.reader.readShort();
        this.reader.readShort();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
    }

    /**
     * This writes 4 bytes into the same buffer: the low 8 bits of value, then three 0xa5 bytes.
     * For example, 0x1FF is written as 0xFF.
     */
    public final void writePadding(int value) {
        reader.writeBytes(new byte[] {(byte) value, (byte) 0xa5, (byte) 0xa5, (byte) 0xa5});
    }
}
