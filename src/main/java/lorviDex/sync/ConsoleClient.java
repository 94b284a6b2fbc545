package lorviDex.sync;

import lorviDex.anim.Bank;
import lorviDex.anim.Group;
import lorviDex.anim.SnapshotReader;
import lorviDex.buffer2.FixedPoint;
import lorviDex.buffer2.PacketBuffer;
import lorviDex.channel.Channel;
import lorviDex.channel4.ChannelState;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.delay.TimingOptions;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.effects2.ChannelPresets;
import lorviDex.effects2.EffectPresets;
import lorviDex.effects2.PresetBank;
import lorviDex.effects2.UserPresets;
import lorviDex.events.Notifier;
import lorviDex.link.StateWriter;
import lorviDex.message.ChPresetsReply;
import lorviDex.message.ChannelNameReply;
import lorviDex.message.DataDumpReply;
import lorviDex.message.DspSettings;
import lorviDex.message.FxPresetsReply;
import lorviDex.message.LinkChannel;
import lorviDex.message.PartialDumpReply;
import lorviDex.message.SceneIndexReply;
import lorviDex.message.UserInfoReply;
import lorviDex.message.UserPresetsReply;
import lorviDex.message3.Message;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysHeader;
import lorviDex.message3.SysMessage;
import lorviDex.message5.NamedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer2.MixerModel;
import lorviDex.ed.MixerModelBase;
import lorviDex.net2.Client;
import lorviDex.parser.PacketListener;
import lorviDex.password.PasswordCheck;
import lorviDex.ping.Worker;
import lorviDex.proto180.SceneNamesReplyV180;
import lorviDex.sending.SendQueue;
import lorviDex.settings2.ChannelSettings;
import lorviDex.usb2.MtFileListReply;
import lorviDex.usb2.StFileListReply;
import lorviDex.usb2.StPlayFileListReply;
import lorviDex.usb2.UsbStatusReply;
import lorviDex.usb3.MtUsbPlayer;
import lorviDex.usb3.StUsbPlayer;
import lorviDex.usb3.StUsbRecorder;
import lorviDex.util.BitReader;
import lorviDex.util.BitUtils;
import org.dranevik.mixingstation.core.data.console.channels.items.InputData;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConsoleClient extends AbstractChannel<DeviceParamStore> implements Worker<Client>, PacketListener {

    private final NamedValue cacheKey = new NamedValue();

    public final Client console;
    private PasswordCheck deviceInfo;
    private StateWriter frameCodec;
    private final SyncTask syncTask;

    public ConsoleClient(Client console) {
        this.console = console;
        this.channel = new DeviceParamStore();
        this.syncTask = new SyncTask(console);
    }

    @Override
    public void attach(MixerBase<?> model, ChannelOptions options) {
        MixerModel mixer = (MixerModel) model;
        this.deviceInfo = (PasswordCheck) mixer.snapshot;
        // The frame codec is built against the attached mixer, so it is valid only after attach.
        this.frameCodec = new StateWriter(console.currentSource, mixer);
        syncTask.device = mixer;
        syncTask.listener = new SnapshotReader(mixer);
        console.callbacks = this;
        console.listener = this;
        // Messages 24 and 25 are sent once the callbacks and listener are in place, so their
        // replies reach this instance.
        console.send((Message) console.getMessageByType(24));
        console.send((Message) console.getMessageByType(25));
    }

    @Override
    public Notifier getEvents() {
        return syncTask;
    }

    @Override
    public void close() {
        console.shutdown();
    }

    @Override
    public void send(byte[] packet) {
        console.tcpSocket.accept(packet);
    }

    @Override
    public InetAddress getAddress() {
        return console.tcpSocket.getRemoteAddress();
    }

    @Override
    public void accept(DspSettings dspSettings) {
        // The lookup key is narrowed in three tries: input/output/source, then the same with the
        // destination added, then input/output alone. The first match ends the search.
        cacheKey.value = dspSettings.amount;
        cacheKey.values = new Object[]{dspSettings};
        cacheKey.name = (int) dspSettings.inputLevel +
                "/" + (int) dspSettings.outputLevel +
                "/" + dspSettings.sourceChannel;

        Object selectedValue = channel.onChannelAdded(cacheKey);
        if (selectedValue != null) {
            return;
        }
        cacheKey.name += "/" + dspSettings.destChannel;
        selectedValue = channel.onChannelAdded(cacheKey);
        if (selectedValue != null) {
            return;
        }
        cacheKey.name = (int) dspSettings.inputLevel
                + "/" + (int) dspSettings.outputLevel;
        selectedValue = channel.onChannelAdded(cacheKey);
        if (selectedValue != null) {
        }
    }

    @Override
    public void accept(SysMessage mixerMessage) {
        switch (mixerMessage.getType()) {
            case 0x0F:
                syncTask.applySceneNames((SceneNamesReplyV180) mixerMessage);
                break;
            case 32:
                UsbStatusReply usbStatusReply = (UsbStatusReply) mixerMessage;
                StUsbRecorder rec = syncTask.device.builder.get(StUsbRecorder.class);
                // The players are reached only when a recorder component exists. In that case the
                // ST and MT players are assumed to exist too.
                if (rec != null) {
                    StUsbPlayer st = syncTask.device.builder.get(StUsbPlayer.class);
                    st.connectionStatus.setValue(usbStatusReply.global & 0xFF, null);
                    MtUsbPlayer mt = syncTask.device.builder.get(MtUsbPlayer.class);
                    rec.file.setValue(usbStatusReply.stRec & 0xFF, null);
                    st.file.setValue(usbStatusReply.st & 0xFF, null);
                    mt.file.setValue(usbStatusReply.mt & 0xFF, null);
                }
                break;
            case 0x0D:
                UserPresetsReply userPresetsReply = (UserPresetsReply) mixerMessage;
                UserPresets presets = syncTask.device.builder.get(UserPresets.class);
                if (presets != null) {
                    SyncTask.dispatchValid(presets, userPresetsReply.presets);
                }
                break;
            case 0x28:
                ChPresetsReply chPresetsReply = (ChPresetsReply) mixerMessage;
                ChannelPresets channelPresets = syncTask.device.builder.get(ChannelPresets.class);
                if (channelPresets != null) {
                    SyncTask.dispatchValid(channelPresets, chPresetsReply.presets);
                }
                break;
            case 0x0B:
                FxPresetsReply fxPresetsReply = (FxPresetsReply) mixerMessage;
                EffectPresets effectPresets = syncTask.device.builder.get(EffectPresets.class);
                if (effectPresets != null) {
                    SyncTask.dispatchValid(effectPresets, fxPresetsReply.presets);
                }
                break;
            case 0x2A:
                MtFileListReply mtFileListReply = (MtFileListReply) mixerMessage;
                MtUsbPlayer mtPlayer = syncTask.device.builder.get(MtUsbPlayer.class);
                SyncTask.dispatchValid(mtPlayer, mtFileListReply.entries);
                break;
            case 0x05:
                NamedValue namedValue = cacheKey;
                ChannelNameReply channelNameReply = (ChannelNameReply) mixerMessage;
                // Channel names are keyed as "#chName/" plus the type and then the id. For
                // example, type 1 and id 3 give "#chName/1/3".
                namedValue.name = "#chName/" + (int) channelNameReply.channelType + "/" + channelNameReply.channelId;
                namedValue.value = channelNameReply.channelName;
                channel.onChannelAdded(namedValue);
                break;
            case 0x27:
                StFileListReply filesReply = (StFileListReply) mixerMessage;
                StUsbRecorder recorder = syncTask.device.builder.get(StUsbRecorder.class);
                SyncTask.dispatchValid(recorder, filesReply.entries);
                break;
            case 0x2C:
                StPlayFileListReply playFileListReply = (StPlayFileListReply) mixerMessage;
                StUsbPlayer player = syncTask.device.builder.get(StUsbPlayer.class);
                SyncTask.dispatchValid(player, playFileListReply.entries);
                break;
            case 0x11:
                SceneIndexReply sceneIndexReply = (SceneIndexReply) mixerMessage;
                PresetBank pb = (PresetBank) syncTask.device.panner;
                if (pb == null) {
                    // The sync step advances whether or not a preset bank exists, so a console
                    // without scenes does not stall the sequence.
                    syncTask.advanceStep();
                    break;
                }
                pb.sourceSelect.setValue(Integer.valueOf(sceneIndexReply.current), null);
                pb.destSelect.setValue(Integer.valueOf(sceneIndexReply.next), null);
                syncTask.advanceStep();
                break;
            case 0x22:
                UserInfoReply userInfoReply = (UserInfoReply) mixerMessage;
                // Slots 0, 1 and 4 of the reply fill the user, spare and admin hashes.
                deviceInfo.userHash = userInfoReply.getSlot(0);
                deviceInfo.spareHash = userInfoReply.getSlot(1);
                deviceInfo.adminHash = userInfoReply.getSlot(4);
                break;
            case 0x09: {
                PartialDumpReply partialDumpReply = (PartialDumpReply) mixerMessage;
                SnapshotReader reader = syncTask.listener;
                // Type 6 fills a channel slot by id and never resolves a channel.
                if (6 == partialDumpReply.type) {
                    reader.reader = new PacketBuffer(partialDumpReply.data);
                    reader.readChannelSlot(partialDumpReply.id);
                    break;
                }
                byte partType = partialDumpReply.type;
                if (partType == 0) {
                    reader.loadState(partialDumpReply.id, partialDumpReply.data);
                    break;
                }
                // Only types 1 to 5 and 8 go on to look up a channel; any other type is ignored.
                if (partType != 1 && partType != 2 && partType != 3 && partType != 4 && partType != 5 && partType != 8) {
                    break;
                }
                reader.reader = new PacketBuffer(partialDumpReply.data);
                Channel target = reader.channelAt(partialDumpReply.id);
                if (target == null) {
                    break;
                }
                switch (partType) {
                    case 1:
                        reader.readChannelInput(target);
                        break;
                    case 2:
                        reader.readPeq(target);
                        break;
                    case 3:
                        reader.readGate(target);
                        reader.readCompressor(target);
                        break;
                    case 4:
                        reader.readChannelSends(target);
                        break;
                    case 5:
                        reader.readChannel(target);
                        break;
                    case 8: {
                        // Type 8 lays out three integers and then six booleans in this fixed
                        // order. All of them are read before any field is set, so the buffer is
                        // consumed in full even when parts of the dynamics are absent.
                        float gateThreshold = reader.reader.readInt();
                        float sourceLevel = reader.reader.readInt();
                        float compressorThreshold = reader.reader.readInt();
                        boolean keyed = reader.reader.readBool();
                        boolean gateOn = reader.reader.readBool();
                        boolean compressorOn = reader.reader.readBool();
                        boolean sourceActive = reader.reader.readBool();
                        boolean autoGain = reader.reader.readBool();
                        boolean sourceEnabled = reader.reader.readBool();
                        ChannelDynamicsSettings dynamics = (ChannelDynamicsSettings) target.config;
                        if (target.primarySend != null) {
                            target.primarySend.getThreshold().setValue(gateThreshold, null);
                            target.primarySend.getEnabled().setValue(gateOn, null);
                        }
                        if (target.secondarySend != null) {
                            ((lorviDex.channels2.CompressorSection) target.secondarySend).softKnee.setValue(autoGain, null);
                            target.secondarySend.getThreshold().setValue(compressorThreshold, null);
                            target.secondarySend.getEnabled().setValue(compressorOn, null);
                        }
                        InputData source = (InputData) target.preamp;
                        if (source != null) {
                            // The source level and active flag are written only when the dynamics
                            // expose sourceActive. The enabled flag is written whenever a source
                            // exists.
                            if (dynamics.usb != null) {
                                dynamics.usb.setValue(sourceActive, null);
                                source.gain.setValue(sourceLevel, null);
                            }
                            source.enabled.setValue(sourceEnabled, null);
                        }
                        break;
                    }
                }
                break;
            }
            case 0x2D:
                LinkChannel linkChannel = (LinkChannel) mixerMessage;
                int index = linkChannel.sourceChannel;
                ChannelState channelState = syncTask.device.mixer.getSlot(index);
                if (channelState != null) {
                    channelState.active.setValue(linkChannel.linked, null);
                    channelState.level.setValue(Integer.valueOf(linkChannel.param), null);
                }
                break;
            case 0x07: {
                SyncTask commandWriter = syncTask;
                DataDumpReply dataDumpReply = (DataDumpReply) mixerMessage;
                byte[] data = dataDumpReply.data;
                SnapshotReader reader = commandWriter.listener;
                // An empty payload means there is no snapshot to parse.
                if (!(data.length == 0)) {
                    reader.reader = new PacketBuffer(data);
                    // The dump's first four bytes are skipped; the header fields that follow are
                    // read in this fixed order, and every later block depends on the read position
                    // they leave behind.
                    reader.reader.setReadPos(4);
                    reader.bandCount = reader.reader.readByte();
                    reader.reader.readByte();
                    reader.sendCount = reader.reader.readByte();
                    reader.channelIndex = (int) reader.reader.readInt();
                    reader.writePadding(1);
                    // Channel blocks are read in the console's dump order: inputs, aux, mixes, fx
                    // sends plus the mix type range, the main channel, groups, matrices, then fx
                    // returns. Reordering these calls shifts every field that follows.
                    reader.readChannelBlock(0, ((MixerModelBase) reader.owner.model).inputs.count, 0x20);
                    reader.readChannelBlock(((MixerModelBase) reader.owner.model).aux.start, ((MixerModelBase) reader.owner.model).aux.count, 3);
                    reader.readChannelBlock(((MixerModelBase) reader.owner.model).mixes.start, ((MixerModelBase) reader.owner.model).mixes.count, 4);
                    reader.readChannelBlock(((MixerModelBase) reader.owner.model).mixType.start, ((MixerModelBase) reader.owner.model).fxSends.count + ((MixerModelBase) reader.owner.model).mixType.count, 7);
                    reader.readChannel(reader.owner.channels[((MixerModelBase) reader.owner.model).mains.start]);
                    reader.readChannelBlock(((MixerModelBase) reader.owner.model).groupType.start, ((MixerModelBase) reader.owner.model).groupType.count, 4);
                    reader.readChannelBlock(((MixerModelBase) reader.owner.model).matrixType.start, ((MixerModelBase) reader.owner.model).matrixType.count, 2);
                    // 384 bytes between the matrix block and the fx returns are skipped unread.
                    // The skip keeps the later blocks aligned.
                    reader.reader.skipRead(384);
                    reader.readChannelBlock(((MixerModelBase) reader.owner.model).fxReturns.start, ((MixerModelBase) reader.owner.model).fxReturns.count, 4);
                    // 192 bytes after the fx returns are skipped unread for the same alignment.
                    reader.reader.skipRead(192);
                    reader.writePadding(2);
                    // The four channel slots are read only when the owner has an effect chain.
                    // Without one, nothing is consumed at this point.
                    if (reader.owner.effectChain != null) {
                        for (int i = 0; i < 4; i++) {
                            reader.readChannelSlot(i);
                        }
                    }
                    reader.writePadding(3);
                    Bank bank = new Bank(reader.reader);
                    for (Channel channel : reader.owner.channels) {
                        // A channel whose slot index is past the end of the bank's groups gets no
                        // band, and its pan and sends keep their current values.
                        Group band = channel.slot.index >= bank.groups.length ? null : bank.groups[channel.slot.index];
                        if (band != null) {
                            if (channel.strip.pan != null) {
                                channel.strip.pan.setValue(band.root.y, null);
                            }
                            if (channel.strip.sends != null) {
                                // The send frames are collected in the order primary, fx-return
                                // count of quaternary, groups, then matrices. The s-th entry is
                                // applied to the s-th strip send, so this order must match the
                                // strip's send layout.
                                List<Group.Marker> bankSends = new ArrayList<>();
                                int auxCount = ((MixerModelBase) reader.owner.model).fxReturns.count;
                                if (channel.strip.processor.armed) {
                                    bankSends.addAll(Arrays.asList(band.primary));
                                    for (int s = 0; s < auxCount; ++s) {
                                        bankSends.add(band.quaternary[s]);
                                    }
                                }
                                int groupCount = ((MixerModelBase) reader.owner.model).groupType.count;
                                if (channel.strip.processor.soloed && groupCount > 0) {
                                    for (int s = 0; s < groupCount; ++s) {
                                        bankSends.add(band.secondary[s]);
                                    }
                                }
                                int matrixCount = ((MixerModelBase) reader.owner.model).matrixType.count;
                                if (channel.strip.processor.muted && matrixCount > 0) {
                                    for (int s = 0; s < matrixCount; ++s) {
                                        bankSends.add(band.tertiary[s]);
                                    }
                                }
                                bankSends.size();
                                // bankSends.get(s) throws if the strip has more sends than frames
                                // were collected for the enabled processor kinds.
                                for (int s = 0; s < channel.strip.sends.length; ++s) {
                                    SnapshotReader.applyFrame(channel.strip.sends[s], bankSends.get(s));
                                }
                            }
                        }
                    }
                    reader.writePadding(4);
                    reader.writePadding(5);
                    if (reader.owner.meters != null) {
                        // One byte carries the meter flags, with bit o setting meter o. Meters
                        // beyond index 7 test bits that are not in that byte.
                        byte activeMeters = reader.reader.readByte();
                        for (int o = 0; o < reader.owner.meters.length; ++o) {
                            reader.owner.meters[o].mute.setValue(BitUtils.testBit((int) activeMeters, o), null);
                        }
                    }
                    reader.writePadding(6);
                    ChannelSettings channelSettings = reader.owner.builder.get(ChannelSettings.class);
                    if (channelSettings != null) {
                        // Two single bytes are skipped between the flags. They stay unread but
                        // keep the frequency and bandwidth integers aligned.
                        boolean noise = reader.reader.readBool();
                        reader.reader.skipRead(1);
                        boolean white = reader.reader.readBool();
                        boolean pink = reader.reader.readBool();
                        boolean sine = reader.reader.readBool();
                        reader.reader.skipRead(1);
                        int noiseFrequency = (int) reader.reader.readInt();
                        int noiseBandwidth = (int) reader.reader.readInt();
                        channelSettings.noiseEnabled.setValue(noise, null);
                        channelSettings.whiteEnabled.setValue(white, null);
                        channelSettings.pinkEnabled.setValue(pink, null);
                        channelSettings.sineEnabled.setValue(sine, null);
                        channelSettings.frequency.setValue((float) noiseFrequency, null);
                        channelSettings.bandwidth.setValue((float) noiseBandwidth, null);
                    }
                    reader.writePadding(7);
                    reader.readDynamicsB();
                    reader.writePadding(8);
                    reader.readDynamicsA();
                    reader.writePadding(10);
                    reader.readMatrixSettings();
                    reader.writePadding(11);
                    reader.readChannelNames();
                }
                // The sync step advances even when the dump is empty, so an empty reply still lets
                // the sequence continue.
                commandWriter.advanceStep();
                break;
            }
        }
    }

    @Override
    public void accept(SysDataMessage message) {
        StateWriter decoder = frameCodec;
        SysHeader header = message.header;
        byte type = header.subtype;
        decoder.buffer.setData(message.data);
        if (type == decoder.flag2) {
            // The full bit-packed layout is decoded only on every 30th message of this subtype.
            // The 29 messages before it just reload the buffer.
            if (30 == ++decoder.counter) {
                decoder.counter = 0;
                BitReader bitDecoder = decoder.bits;
                bitDecoder.data = decoder.buffer.getData();
                bitDecoder.bitIndex = bitDecoder.byteIndex = 0;
                decoder.writeBits(0, 32, decoder.profile.inputs.count);
                decoder.writeBits(decoder.auxStart, 3, decoder.profile.aux.count);
                decoder.writeBits(decoder.mixStart, 4, decoder.profile.mixes.count);
                decoder.writeBits(decoder.fxSendStart, 7, decoder.profile.fxSends.count + decoder.profile.mixType.count);
                decoder.writeBits(decoder.profile.mains.start, 1, 1);
                decoder.writeBits(decoder.groupStart, 4, decoder.profile.groupType.count);
                decoder.writeBits(decoder.matrixStart, 2, decoder.profile.matrixType.count);
                // Two bits between the matrix group and the gain group are consumed and dropped.
                bitDecoder.readBit();
                bitDecoder.readBit();
                decoder.writeBits(decoder.gainStart, 4, decoder.gainCount);
                // The rest of the current byte is abandoned, so the DCA bits start on a byte
                // boundary.
                bitDecoder.byteIndex++;
                bitDecoder.bitIndex = 0;
                decoder.writeBits(decoder.profile.dcas.start, 4, decoder.profile.dcas.count);
            }
            return;
        } else if (type == decoder.flag3) {
            // The whole block is parsed only when cfgC exists. Otherwise the payload is left
            // unread.
            if (decoder.cfgC != null) {
                // Positions arrive as 64-bit sample counts and are divided by 48000. For example,
                // 96000 becomes 2. The int cast drops any fraction.
                int reductionFrameStart = (int) (decoder.buffer.readLong() / 48000);
                int reductionFrameEnd = (int) (decoder.buffer.readLong() / 48000);
                decoder.buffer.skipRead(8);
                int postFrameStart = (int) (decoder.buffer.readLong() / 48000);
                int postFrameEnd = (int) (decoder.buffer.readLong() / 48000);
                decoder.buffer.skipRead(8);
                int reductionS1Level = (int) decoder.buffer.readInt();
                int normalizationFrameStart = (int) (decoder.buffer.readLong() / 48000);
                int normalizationFrameEnd = (int) (decoder.buffer.readLong() / 48000);
                decoder.buffer.skipRead(8);
                int reductionS2Level = (int) decoder.buffer.readInt();
                byte mixDurationValue = decoder.buffer.readByte();
                int crossfadeStart = (int) (decoder.buffer.readLong() / 48000);
                int crossfadeEnd = (int) (decoder.buffer.readLong() / 48000);
                // Each value is set only when it differs from the current one, so listeners fire
                // only on real changes.
                if (decoder.cfgB.mode.getValue() != mixDurationValue) {
                    decoder.cfgB.mode.setValue((int) mixDurationValue, null);
                }
                if (decoder.cfgA.connectionStatus.getValue() != reductionFrameEnd) {
                    decoder.cfgA.connectionStatus.setValue(reductionFrameEnd, null);
                }
                if (decoder.cfgA.volumeLevel.getValue() != reductionFrameStart) {
                    decoder.cfgA.volumeLevel.setValue(reductionFrameStart, null);
                }
                if (decoder.cfgA.playState.getValue() != postFrameEnd) {
                    decoder.cfgA.playState.setValue(postFrameEnd, null);
                }
                if (decoder.cfgA.selectedIndex.getValue() != postFrameStart) {
                    decoder.cfgA.selectedIndex.setValue(postFrameStart, null);
                }
                if (decoder.cfgA.errorCode.getValue() != reductionS1Level) {
                    decoder.cfgA.errorCode.setValue(reductionS1Level, null);
                }
                if (decoder.cfgB.errorCode.getValue() != reductionS2Level) {
                    decoder.cfgB.errorCode.setValue(reductionS2Level, null);
                }
                if (decoder.cfgB.volumeLevel.getValue() != normalizationFrameEnd) {
                    decoder.cfgB.volumeLevel.setValue(normalizationFrameEnd, null);
                }
                if (decoder.cfgB.selectedIndex.getValue() != normalizationFrameStart) {
                    decoder.cfgB.selectedIndex.setValue(normalizationFrameStart, null);
                }
                if (decoder.cfgC.connectionStatus.getValue() != crossfadeEnd) {
                    decoder.cfgC.connectionStatus.setValue(crossfadeEnd, null);
                }
                if (decoder.cfgC.volumeLevel.getValue() != crossfadeStart) {
                    decoder.cfgC.volumeLevel.setValue(crossfadeStart, null);
                }
            }
            return;
        }
        if (type == decoder.flag0) {
            for (int i = 0; i < decoder.bandCount; ++i) {
                Channel channel = decoder.channels.channels[i];
                decoder.writeBody(channel);
            }
            // The aux section starts at a fixed offset of 480, whatever the number of bands read
            // before it.
            decoder.buffer.setReadPos(480);
            for (int i = decoder.auxStart; i < decoder.auxEnd; ++i) {
                Channel channel = decoder.channels.channels[i];
                decoder.writeBody(channel);
                decoder.readGauge(channel.outFlow);
                decoder.buffer.readInt();
                decoder.buffer.readInt();
                decoder.readGauge(channel.pendingFlow);
                decoder.buffer.skipRead(12);
            }
            decoder.buffer.skipRead(40);
            for (int i = 0; i < decoder.extraBands; ++i) {
                // The extra bands map to the channels starting at index 24.
                Channel channel = decoder.channels.channels[i + 24];
                decoder.writeBody(channel);
            }
            return;
        } else if (type == decoder.flag1) {
            for (int i = decoder.fxSendStart; i < decoder.fxSendEnd; ++i) {
                Channel channel = decoder.channels.channels[i];
                decoder.writeHeader(channel);
            }
            decoder.writeHeader(decoder.channels.channels[decoder.profile.mains.start]);
            for (int i = decoder.groupStart; i < decoder.groupEnd; ++i) {
                Channel channel = decoder.channels.channels[i];
                decoder.writeHeader(channel);
            }
            for (int i = decoder.matrixStart; i < decoder.matrixEnd; ++i) {
                Channel channel = decoder.channels.channels[i];
                decoder.writeHeader(channel);
            }
            decoder.buffer.skipRead(6);
            decoder.readGauge(decoder.cfgP.meters);
            decoder.buffer.skipRead(12);
            decoder.buffer.skipRead(16);
            TimingOptions timingOptions = decoder.channels.monitor;
            if (timingOptions != null) {
                float[] delays = timingOptions.delays.getValue();
                // There are 28 delay values, each a fixed-point integer. When there is no monitor,
                // the same 28 times 4 bytes (112) are skipped.
                for (int d = 0; d < 28; ++d) {
                    delays[d] = FixedPoint.fromFixed((int) decoder.buffer.readInt());
                }
                timingOptions.delays.setValue(delays, null);
            } else {
                decoder.buffer.skipRead(112);
            }
            decoder.buffer.skipRead(6);
            // A second group of 28 integers is consumed and discarded.
            for (int d = 0; d < 28; ++d) {
                decoder.buffer.readInt();
            }
            decoder.buffer.skipRead(2);
            // Without a mode, each of the four entries is read with only the previous level and
            // the mix headers decoded. The skips keep the entries the same size as in the mode
            // branch below.
            if (decoder.mode == null) {
                for (int i = 0; i < 4; ++i) {
                    float previousLevel = FixedPoint.fromFixed((int) decoder.buffer.readInt());
                    if (i < decoder.gainCount) {
                        decoder.channels.channels[decoder.gainStart + i].inFlow.setValue(previousLevel);
                    }
                    decoder.buffer.skipRead(12);
                    if (i < decoder.mixCount) {
                        Channel channel = decoder.channels.channels[decoder.mixStart + i];
                        decoder.readGauge(channel.inFlow);
                        decoder.readGauge(channel.ownFlow);
                    } else {
                        decoder.buffer.skipRead(4);
                    }
                    decoder.buffer.skipRead(18);
                }
                return;
            }
            // g advances four times per entry, so mode.gauges needs at least 16 elements.
            for (int i = 0, g = 0; i < 4; ++i) {
                float previousLevel = FixedPoint.fromFixed((int) decoder.buffer.readInt());
                decoder.mode.labelsByModule[g++].setValue(previousLevel);
                if (i < decoder.gainCount) {
                    decoder.channels.channels[decoder.gainStart + i].inFlow.setValue(previousLevel);
                }
                decoder.readGauge(decoder.mode.labelsByModule[g++]);
                decoder.buffer.skipRead(2);
                decoder.readGauge(decoder.mode.labelsByModule[g++]);
                decoder.readGauge(decoder.mode.labelsByModule[g++]);
                float[] levels = decoder.mode.coefficients.getValue();
                // Each entry writes two levels, at 2i and 2i+1, so levels needs at least 8
                // elements.
                levels[i << 1] = decoder.buffer.readInt();
                levels[(i << 1) | 0x1] = decoder.buffer.readInt();
                decoder.mode.coefficients.setValue(levels, null);
                if (i < decoder.mixCount) {
                    Channel channel = decoder.channels.channels[decoder.mixStart + i];
                    decoder.readGauge(channel.inFlow);
                    decoder.readGauge(channel.ownFlow);
                } else {
                    decoder.buffer.skipRead(4);
                }
                decoder.buffer.skipRead(18);
            }
        }
    }

    @Override
    public void onConnectionLost() {
        onName("Connection lost");
    }

    @Override
    public void start() {
        onStatus("Heartbeat timed out", false);
    }

    @Override
    public SendQueue getSendQueue() {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
