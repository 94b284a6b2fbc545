/*
 * Implements the console mixer on top of MixerBase. During initialization it rewrites the selected
 * mix numbers into absolute channel indices and queues a console sync task. On connection changes
 * it resets or configures the layout. Most methods create console-specific strips, handlers,
 * bindings and slots. The layout field is cast to ConsoleLayout throughout, which holds because
 * createLayout returns one. Its offsets and counts index the channels array and translate global
 * channel indices into send indices.
 */
package lorviDex.consolemixer;

import lorviDex.addressing.Address;
import lorviDex.automation.AutomationSupport;
import lorviDex.binding2.ChannelBinding;
import lorviDex.binding3.ParameterBinding;
import lorviDex.channel.Channel;
import lorviDex.channelmodel.ChannelModelHandler;
import lorviDex.channelorder.ChannelEntry;
import lorviDex.channelrouting.ChannelRouting;
import lorviDex.channels.ConsoleChannelBinding;
import lorviDex.channels.ConsoleSlot;
import lorviDex.consolefx.ConsoleEffectsHandler;
import lorviDex.consolelayout.ConsoleLayout;
import lorviDex.consolemodel.ConsoleChannelModelHandler;
import lorviDex.consolepresets.ConsolePresetStore;
import lorviDex.consolestate.ConsoleConnectionState;
import lorviDex.consolesync.ConsoleSyncTask;
import lorviDex.consoleviews.ConsoleViewProvider;
import lorviDex.converter.ConverterSet;
import lorviDex.channel11.Module;
import lorviDex.devicemodel.DeviceModelHandler;
import lorviDex.deviceinfo.DeviceInfo;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.errors.ChannelRangeException;
import lorviDex.channeltypes.EffectsHandler;
import lorviDex.library.LibrarySupport;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerSlot;
import lorviDex.model.ChannelModel;
import lorviDex.model.DeviceModel;
import lorviDex.presets.PresetStore;
import lorviDex.property.DefaultPropertyProvider;
import lorviDex.property.Property;
import lorviDex.property.PropertyProvider;
import lorviDex.remote.RemoteDeviceModelHandler;
import lorviDex.scenes.SceneSupport;
import lorviDex.channel2.Send;
import lorviDex.session.SessionSettings;
import lorviDex.state.ConnectionState;
import lorviDex.strips.ConsoleStrip;
import lorviDex.stripmodel.StripDescriptor;
import lorviDex.stripview.Strip;
import lorviDex.sync.SyncTask;
import lorviDex.util3.KeyedValue;
import lorviDex.views.ChannelView;
import lorviDex.views.DefaultChannelView;
import lorviDex.views.ViewProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConsoleMixer extends MixerBase {
    /**
     * Assigned in initialize, so getSyncTask returns null until then.
     */
    private ConsoleSyncTask syncTask;

    public ConsoleMixer(Module descriptor) {
        super(descriptor);
    }

    @Override
    public final void initialize(SessionSettings settings) throws ChannelRangeException {
        // The indices are rewritten in place before super.initialize runs, so the base class only
        // sees absolute channel indices.
        if (settings.channelSelection.active) {
            // Translates mix numbers into absolute channel indices; numbers from 16 on are stereo mixes
            List<Integer> list = new ArrayList<>();
            for (Integer integer : settings.channelSelection.indices) {
                int intValue = integer;
                // Mixes follow all input kinds. For example, with 32 inputs, 8 aux and no stereo
                // inputs, the base is 40, so mix 3 becomes channel 43.
                int i = ((ConsoleLayout) layout).inputs.count + ((ConsoleLayout) layout).stereoInputs.count + ((ConsoleLayout) layout).auxInputs.count
                        + ((ConsoleLayout) layout).stereoAuxInputs.count;
                if (intValue < 16) {
                    if (((ConsoleLayout) layout).mixes.count <= intValue) {
                        // ++intValue reports the mix 1-based. With 8 mixes, value 8 throws with 9
                        // and 8.
                        throw new ChannelRangeException("Mix ", ++intValue, ((ConsoleLayout) layout).mixes.count);
                    }
                } else {
                    // For example, 16 becomes stereo mix 0 and lands right after the last mono
                    // mix.
                    intValue -= 16;
                    // With 16 mono mixes and a base of 40, number 17 becomes stereo mix 1, which
                    // is channel 57.
                    i += ((ConsoleLayout) layout).mixes.count;
                    if (((ConsoleLayout) layout).stereoMixes.count <= intValue) {
                        throw new ChannelRangeException("StMix ", ++intValue, ((ConsoleLayout) layout).stereoMixes.count);
                    }
                }
                list.add(Integer.valueOf(i + intValue));
            }
            settings.channelSelection.indices.clear();
            settings.channelSelection.indices.addAll(list);
        }
        super.initialize(settings);
        // Created only after base initialization and then queued on taskQueue.
        syncTask = new ConsoleSyncTask(connection, this);
        taskQueue.add(syncTask);
    }

    @Override
    public final void onStateChanged(ConnectionState state) {
        super.onStateChanged(state);
        // A disconnect resets the layout and skips configuration. Any other state must be a
        // ConsoleConnectionState, or the cast below fails.
        if (state.isDisconnected()) {
            ((ConsoleLayout) layout).reset();
            return;
        }
        DeviceInfo deviceInfo = ((ConsoleConnectionState) state).deviceInfo;
        ((ConsoleLayout) layout).configure(deviceInfo.variant);
    }

    @Override
    public final Strip createStrip(StripDescriptor descriptor) {
        return new ConsoleStrip(this, descriptor);
    }

    @Override
    public final ChannelModelHandler createChannelModelHandler(ChannelModel model) {
        return new ConsoleChannelModelHandler(model);
    }

    @Override
    public final DeviceModelHandler createDeviceModelHandler(DeviceModel model) {
        return new RemoteDeviceModelHandler(model);
    }

    @Override
    public final PropertyProvider createPropertyProvider() {
        return new DefaultPropertyProvider(connection);
    }

    @Override
    public final ChannelBinding createChannelBinding(Channel channel) {
        return new ConsoleChannelBinding(this, channel);
    }

    @Override
    public final SyncTask getSyncTask() {
        return syncTask;
    }

    @Override
    public final ViewProvider createViewProvider() {
        return new ConsoleViewProvider(layout);
    }

    @Override
    public final Channel[] getOutputChannels() {
        // The copy runs from the first input through the stereo matrices, plus the extra outputs
        // when the layout has them. For example, inputs at 0, matrices at 60 with 6 mono and 2
        // stereo, and 4 extras give channels 0 to 71.
        int start = ((ConsoleLayout) layout).inputs.offset;
        int end = ((ConsoleLayout) layout).matrices.offset + ((ConsoleLayout) layout).matrices.count + ((ConsoleLayout) layout).stereoMatrices.count;
        int endWithExtra = ((ConsoleLayout) layout).hasExtraOutputs ? end + ((ConsoleLayout) layout).extraOutputs.count : end;
        return Arrays.copyOfRange(channels, start, endWithExtra);
    }

    @Override
    public final Channel getMainChannel() {
        // The main channel sits at the layout's main offset.
        return channels[((ConsoleLayout) layout).main.offset];
    }

    @Override
    public final ParameterBinding getSendBinding(Channel channel, int index) {
        // Index -1 gives a binding for the channel itself rather than one of its sends.
        if (index == -1) {
            return new ParameterBinding(channel.model, channel.model.name, channel.model.id, channel.model.icon, null);
        }
        if (!channel.hasSends()) {
            return ParameterBinding.empty();
        }
        ChannelRouting routing = channel.model.routing;
        int inputCount = ((ConsoleLayout) layout).inputs.count + ((ConsoleLayout) layout).stereoInputs.count;
        int auxCount = ((ConsoleLayout) layout).auxInputs.count + ((ConsoleLayout) layout).stereoAuxInputs.count;
        int mixCount = ((ConsoleLayout) layout).mixes.count + ((ConsoleLayout) layout).stereoMixes.count;
        int matrixCount = ((ConsoleLayout) layout).matrices.count + ((ConsoleLayout) layout).stereoMatrices.count;
        // Shifts bus indices past the extra output when one exists.
        int extraOffset = ((ConsoleLayout) layout).hasExtraOutputs ? 1 : 0;
        // Maps the global channel index onto the index within this channel's send list
        if (routing.isMatrix) {
            // Example: 32 inputs, 8 aux, 16 mixes and 8 matrices put matrices at 56–63. Index 60
            // gets no binding, and with extra outputs index 64 maps to 56.
            int matrixStart = inputCount + auxCount + mixCount;
            int matrixEnd = matrixStart + matrixCount;
            if (index >= matrixStart && index < matrixEnd) {
                return ParameterBinding.empty();
            }
            if (((ConsoleLayout) layout).hasExtraOutputs && index == matrixEnd) {
                index -= matrixCount;
            }
        } else if (routing.isMix && routing.isBus) {
            // A mix bus counts its sends from the first mix. With 40 input-side channels, index 40
            // becomes send 0.
            index = index - inputCount - auxCount;
        } else if (routing.isBus) {
            // Other buses also skip the mixes and, when present, the extra output.
            index = index - inputCount - auxCount - mixCount - extraOffset;
        }
        // A translated index outside the send list yields an empty binding.
        if (index >= 0 && index < channel.model.sends.length) {
            Send send = channel.model.sends[index];
            return new ParameterBinding(send, send.name, send.id, send.icon, null);
        }
        return ParameterBinding.empty();
    }

    @Override
    public final ChannelView createChannelView(boolean flag, int index) {
        // The flag is ignored; only the index reaches the view.
        return new DefaultChannelView(this, index);
    }

    @Override
    public final ConverterSet createConverters() {
        return new DynamicsParameters(this);
    }

    @Override
    public final EffectsHandler createEffectsHandler() {
        return new ConsoleEffectsHandler(this);
    }

    @Override
    public final ChannelEntry[] getChannelOrder(SessionSettings settings) {
        // Entries follow the layout's sort order, and each is tagged with its position in that
        // order.
        List<Channel> list = ((ConsoleLayout) layout).order.sort(channels);
        int size = list.size();
        ChannelEntry[] entries = new ChannelEntry[size];
        for (int i = 0; i < size; i++) {
            Channel channel = list.get(i);
            entries[i] = new ChannelEntry(channel.model.id, channel.config.label, i);
        }
        return entries;
    }

    @Override
    public final MixerSlot[] createSlots() {
        // Slots 0–47 come from the first loop and slots 48–51 from the second.
        MixerSlot[] slots = new MixerSlot[52];
        int i = 0;
        // 48 slots at address 580 followed by 4 slots at address 629
        for (int slot = 0; slot < 48; slot++) {
            Address address = new Address(580, slot);
            slots[slot] = new ConsoleSlot(address, connection, connector, eventBus);
        }
        // i is still 0 from its declaration and counts the last 4 slots.
        for (; i < 4; i++) {
            Address address = new Address(629, i);
            slots[i + 48] = new ConsoleSlot(address, connection, connector, eventBus);
        }
        return slots;
    }

    @Override
    public final PresetStore createPresetStore() {
        return new ConsolePresetStore();
    }

    @Override
    public final ChannelBank createLayout() {
        return new ConsoleLayout();
    }

    @Override
    public final int getTypeId() {
        // A fixed type identifier returned for every instance.
        return 28;
    }

    @Override
    public final Property<Boolean> getMuteGroup(int index) {
        // Mute groups, scenes, library and automation all return null here, so callers must check
        // for null.
        return null;
    }

    /**
     * Restoring settings does nothing for this mixer.
     */
    @Override
    public final void restore(SessionSettings settings) {}

    @Override
    public final KeyedValue<String>[] getExtraOptions() {
        return new KeyedValue[0];
    }

    @Override
    public final SceneSupport getSceneSupport() {
        return null;
    }

    @Override
    public final LibrarySupport getLibrarySupport() {
        return null;
    }

    @Override
    public final Property[] getGlobalProperties() {
        return new Property[0];
    }

    @Override
    public final AutomationSupport getAutomationSupport() {
        return null;
    }
}
