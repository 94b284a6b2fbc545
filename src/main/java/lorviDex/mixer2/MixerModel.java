/*
 * Answers MixerBase's factory hooks with concrete collaborators for one mixer variant. The section
 * counts and start offsets all come from the MixerModelBase that createModel2 returns, and
 * subclasses replace that method. applySettings checks a specific scope against those counts
 * before handing off to the base. configure then fills the builder, but stops early for specific
 * layouts. createChannels and createChannelRouting index the base channel array and the send lists
 * with the same counts.
 */
package lorviDex.mixer2;

import lorviDex.binding2.ActiveBinding;
import lorviDex.binding2.BitFlagBinding;
import lorviDex.binding3.ChannelState;
import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.channel16.ChannelParamTree;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.channel4.SlotTable;
import lorviDex.ec.ChannelHolder;
import lorviDex.ec.ModeBinding;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.converter.ConverterSet;
import lorviDex.delay.TimingOptions;
import lorviDex.channels2.DynamicsProcessorBase;
import lorviDex.effects.core.EffectManager;
import lorviDex.effects2.ChannelPresets;
import lorviDex.effects2.EffectPresets;
import lorviDex.effects2.PresetBank;
import lorviDex.effects2.UserPresets;
import lorviDex.exception.MixerException;
import lorviDex.du.ChannelFactory;
import lorviDex.filter2.Matcher2;
import lorviDex.ha.ChannelLayout;
import lorviDex.layer.ColoredLayerFactory;
import lorviDex.layer.LayerFactory;
import lorviDex.menu.MenuFactory;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.ed.MixerModelBase;
import lorviDex.ed.MixerLayout;
import lorviDex.ed.ParamWatcher;
import lorviDex.ed.Qu16Model;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.navigation.Navigator;
import lorviDex.ee.ParamSync;
import lorviDex.password.PasswordCheck;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.channels.ParamResolver;
import lorviDex.routing.Routing;
import lorviDex.scale2.ParamFactory;
import lorviDex.scope.ScopeSelection;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.selection.Notifier;
import lorviDex.mixer6.MixerSettings;
import lorviDex.sync.ConsoleClient;
import lorviDex.tape.TapeController;
import lorviDex.tracking.SelectionState;
import lorviDex.tree.Hierarchy;
import lorviDex.strategy.BaseProcessor;
import lorviDex.usb3.MtUsbPlayer;
import lorviDex.usb3.StUsbPlayer;
import lorviDex.usb3.StUsbRecorder;
import lorviDex.util3.KeyedValue;
import lorviDex.ld.InputValidator;

public class MixerModel extends MixerBase<ChannelBank> {
    /**
     * Set only by configure on the non-specific path, and handed out by getSource; it stays null
     * when configure returned early or has not run.
     */
    private Routing controller;
    public SlotTable mixer;

    @Override
    public ChannelBank createModel() {
        // Delegates to createModel2, so overriding that method also changes this result unless a
        // subclass replaces this method too.
        return createModel2();
    }

    public MixerModel(Module module) {
        super(module);
    }

    @Override
    public final LayerFactory createHandler() {
        return new ColoredLayerFactory(this);
    }

    @Override
    public final void applySettings(MixerSettings settings) throws MixerException {
        // Only specific layouts are checked, and entries up to inputs.count always pass. For
        // example, with 32 inputs, 12 mixes, 4 FX returns and 4 groups, entry 50 gives 18, and 18
        // - 12 - 4 = 2 fits the groups. Entry 55 gives 23, and 7 exceeds them, so it throws.
        if (settings.layoutSettings.specific) {
            for (Integer target : settings.layoutSettings.scope) {
                int value = target;
                if (value > ((MixerModelBase) model).inputs.count) {
                    int mixIndex = value - ((MixerModelBase) model).inputs.count;
                    if (mixIndex > ((MixerModelBase) model).mixType.count
                            && mixIndex - ((MixerModelBase) model).mixType.count
                            - ((MixerModelBase) model).fxReturns.count > ((MixerModelBase) model).groupType.count) {
                        throw new MixerException("Mix target not supported by this model");
                    }
                }
            }
        }
        // Runs only after every scope entry passed, so an unsupported target throws before the
        // base applies anything.
        super.applySettings(settings);
    }

    @Override
    public final void configure(MixerSettings settings) {
        // The slot table and the settings handler are created for every layout, ahead of the early
        // return below.
        mixer = new SlotTable(this);
        builder.add(new lorviDex.settings2.ChannelSettings(host, this));
        // Specific layouts stop here, so no controller, presets, USB helpers or ParamWatcher are
        // created.
        if (settings.layoutSettings.specific) {
            return;
        }
        controller = createController();
        builder.add(controller);
        // The preset and USB features depend on a cached boolean that counts as false when absent.
        boolean enable_features = environment.getCache().getOrDefault("v190Feat", Boolean.FALSE, Boolean.class);
        if (enable_features) {
            builder.add(new EffectPresets(this, effectChain));
            builder.add(new ChannelPresets(this));
            builder.add(new UserPresets(this));
            // When the host is disconnected, it must be a ConsoleClient or this cast throws
            // ClassCastException; the helpers are added only if its console has started.
            if (host.isConnected() ? true : ((ConsoleClient) host).console.started) {
                // The one recorder is added before the stereo player and is passed into it, so
                // both use the same instance.
                StUsbRecorder recorder = new StUsbRecorder(this);
                builder.add(recorder);
                builder.add(new StUsbPlayer(this, recorder));
                builder.add(new MtUsbPlayer(this));
            }
        }
        // Created after all builder entries on this path; the reference is not kept here.
        new ParamWatcher(this);
    }

    @Override
    public final ParamResolver createResolver(Context2 counters) {
        return new MenuFactory(counters);
    }

    @Override
    public final Hierarchy createRenderer(Counters counters) {
        return new ChannelParamTree(counters);
    }

    @Override
    public final ActiveBinding createChannelSource(Channel channel) {
        return new ModeBinding(this, channel);
    }

    @Override
    public final Notifier getSource() {
        return controller;
    }

    public MixerModelBase createModel2() {
        return new Qu16Model();
    }

    @Override
    public final Channel[] createChannels() {
        // Sums all five sections; with 32, 12, 4, 4 and 4 this gives 56, so the loop copies
        // channels[inputs.start] through channels[inputs.start + 55].
        int dlen = ((MixerModelBase) model).inputs.count + ((MixerModelBase) model).mixType.count +
                ((MixerModelBase) model).fxReturns.count + ((MixerModelBase) model).groupType.count
                + ((MixerModelBase) model).matrixType.count;
        Channel[] result = new Channel[dlen];
        int current = 0;
        int i = ((MixerModelBase) model).inputs.start;
        for (; i < ((MixerModelBase) model).inputs.start + dlen; i++) {
            result[current++] = channels[i];
        }
        return result;
    }

    /**
     * Type -1 yields the strip's own fader, enable and pan. Any other type picks a send whose
     * index must fall inside the window of the type's section.
     */
    @Override
    public final ChannelState createChannelRouting(Channel channel, int type) {
        ChannelStrip strip = channel.strip;
        if (type == -1) {
            return new ChannelState(strip, strip.fader, strip.enabled, strip.pan, null);
        }
        // Without links, every type other than -1 gets an empty state.
        if (!channel.hasLinks())
            return ChannelState.createEmpty();
        boolean isMatrix = false;
        int totalMixes = ((MixerModelBase) model).inputs.count + ((MixerModelBase) model).mixType.count
                + ((MixerModelBase) model).fxReturns.count;
        int totalMatrices = ((MixerModelBase) model).groupType.count + totalMixes;
        int start = ((MixerModelBase) model).inputs.start;
        int end = ((MixerModelBase) model).inputs.start + totalMixes;
        // Types beyond the mix and group ranges are rebased and then searched in the matrix
        // window. For example, with totalMatrices 52, type 54 becomes 2, or 2 + inputs.count +
        // mixType.count when the processor is armed.
        if (type >= totalMatrices) {
            type -= totalMatrices;
            if (strip.processor.armed)
                type += ((MixerModelBase) model).inputs.count + ((MixerModelBase) model).mixType.count;
            if (strip.processor.selected)
                type += ((MixerModelBase) model).fxReturns.count;
            start = ((MixerModelBase) model).matrixType.start;
            end = start + ((MixerModelBase) model).matrixType.count;
        } else if (type >= totalMixes) {
            isMatrix = true;
            type -= totalMixes;
            if (strip.processor.armed)
                type += (((MixerModelBase) model).fxReturns.count + ((MixerModelBase) model).inputs.count
                        + ((MixerModelBase) model).mixType.count);
            start = ((MixerModelBase) model).groupType.start;
            end = start + ((MixerModelBase) model).groupType.count;
        }
        // An index past the strip's sends gives an empty state instead of an exception.
        if (type >= strip.sends.length)
            return ChannelState.createEmpty();
        Send send = strip.sends[type];
        Property<Float> level = send.level;
        Property<Float> pan = send.pan;
        // The send counts only when its own index lies inside the window; otherwise the state is
        // empty.
        if (send.index >= start && send.index < end) {
            // In the group range, the send keeps its enable switch but loses level and pan unless
            // the strip is a DynamicsProcessorBase whose enabledParam is true.
            if (isMatrix && (!(strip instanceof DynamicsProcessorBase)
                    || !((DynamicsProcessorBase) strip).enabledParam.getValue())) {
                level = null;
                pan = null;
            }
            return new ChannelState(send, level, send.enabled, pan, send);
        }
        return ChannelState.createEmpty();
    }

    public final ChannelLayout createChannelGrouping() {
        return new MixerLayout(channels);
    }

    @Override
    public final BaseProcessor createUpdater(boolean sub, int addr) {
        return new ParamSync(this, addr);
    }

    @Override
    public final Navigator createDynamics() {
        return new PresetBank(connector, session, this);
    }

    @Override
    public final ConverterSet createLevelSource() {
        return new ParamFactory(this);
    }

    @Override
    public final EffectManager createEffectChain() {
        return new EffectManager(this);
    }

    /**
     * Each of the four groups registers an integer enable property and a name property with the
     * session. Group i reads bit 1 << i, so groups 0 to 3 use bits 1, 2, 4 and 8. Names default to
     * MuteGrp 1 through MuteGrp 4.
     */
    @Override
    public final MuteGroup[] createSends(MixerSettings settings) {
        MuteGroup[] arr = new MuteGroup[4];
        for (int i = 0; i < 4; i++) {
            Property<Integer> enabled = connector.createInteger("4/15/255/" + i, 0);
            session.register(enabled);
            Property<String> label = connector.createString("#chName/1/" + i, "MuteGrp " + (i + 1), new InputValidator[0]);
            session.register(label);
            arr[i] = new MuteGroup(new BitFlagBinding(enabled, 1 << i), label, i);
        }
        return arr;
    }

    @Override
    public ChannelSettings[] createChannelParams() {
        return createSlots();
    }

    protected final ChannelSettings[] createSlots() {
        // Forty ChannelHolder slots share one connector, and each call builds a new array.
        ChannelSettings[] params = new ChannelSettings[40];
        for (int i = 0; i < 40; i++) {
            params[i] = new ChannelHolder(connector);
        }
        return params;
    }

    @Override
    public final ChannelSetBuilder createConfigReader(ScopeSelection scope) {
        return new ChannelFactory(this, scope);
    }

    @Override
    public final TimingOptions createMonitor() {
        return new SelectionState();
    }

    @Override
    public final Matcher2 createSnapshot() {
        return new PasswordCheck();
    }

    protected Routing createController() {
        return new Routing(host, this);
    }

    @Override
    public final int getMaxChannels() {
        // Fixed at 28, whatever the model's section counts are.
        return 28;
    }

    @Override
    public final Property getEnabledState(int index) {
        // Returns null for every index.
        return null;
    }

    @Override
    public final KeyedValue<String>[] buildLabels() {
        return new KeyedValue[0];
    }

    @Override
    public final TapeController createViewModel() {
        return null;
    }

    @Override
    public final Property[] createChannelSwitches() {
        return new BaseProperty[]{};
    }
}
