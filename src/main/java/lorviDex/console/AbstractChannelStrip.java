/*
 * Shared mixer definition for a family of console strips: it assembles handlers in configure,
 * builds link, mute-group and headamp properties, and maps channel positions to controls.
 * Subclasses supply the link store, fcns handler, config handler, display handler and per-channel
 * items through abstract factories. configure must run before applyFollowSetting and getSource,
 * since followController and linkStore are created there, and both configure and
 * applyFollowSetting skip their work on the same specific-layout flag. createChannels and
 * createChannelRouting share one position scheme: 0-15 are channels 48-63, 16-21 are channels
 * 64-69, and 22 is channel 71.
 */
package lorviDex.console;

import lorviDex.binding2.ActiveBinding;
import lorviDex.binding3.ChannelState;
import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.channel16.ChannelParams;
import lorviDex.channel2.Send;
import lorviDex.channels.ParamResolver;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.controls.ControlMapping;
import lorviDex.controls.ControlSet;
import lorviDex.controls.ScreenSelection;
import lorviDex.copy.CopyController;
import lorviDex.copy.FxClip;
import lorviDex.flags.ChannelFlags;
import lorviDex.usbplayer.UsbPlayer;
import lorviDex.headamp2.HeadampLink;
import lorviDex.headamp2.HeadampParams;
import lorviDex.library.LibraryInfo;
import lorviDex.channel12.ItemManager;
import lorviDex.filter2.Matcher2;
import lorviDex.menu3.MainMenu;
import lorviDex.meter2.MeterBinder;
import lorviDex.meter2.MeterPanel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.x32models.MixerModel;
import lorviDex.mutegroups.MuteGroupNameBinding;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.selection.Notifier;
import lorviDex.options.SettingItem;
import lorviDex.outroute2.RouteBase;
import lorviDex.password3.PasswordChecker;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.routing2.RoutingBase;
import lorviDex.scope.ScopeSelection;
import lorviDex.session.SessionListener;
import lorviDex.mixer6.MixerSettings;
import lorviDex.setup.ChannelSetup;
import lorviDex.setup.SetupFactory;
import lorviDex.builder2.ChannelProvider;
import lorviDex.strategy.BypassMapper;
import lorviDex.strategy.BaseProcessor;
import lorviDex.strategy.SectionMapper;
import lorviDex.strip.NamedStrip;
import lorviDex.la.SyncWaiter;
import lorviDex.la.TimedSync;
import lorviDex.tape.TapeController;
import lorviDex.tree.Hierarchy;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

import java.util.List;

public abstract class AbstractChannelStrip extends MixerBase<MixerModel> {
    /**
     * Created in configure only for non-specific layouts, and null otherwise.
     */
    public ScreenSelection followController;
    /**
     * Link store from createLinkStoreHandler. getSource returns it, and configure gives it this
     * mixer as its routing.
     */
    private RoutingBase linkStore;
    
    public AbstractChannelStrip(Module module) {
        super(module);
    }
    
    @Override
    public void configure(MixerSettings state) {
        // The fcns handler is added before the specific-layout check, so it is present in every
        // layout whenever a subclass returns one. createSnapshot later looks it up in builder.
        LibraryInfo fcnsHandler = this.createFcnsHandler();
        if (fcnsHandler != null) {
            builder.add(fcnsHandler);
        }
        if (state.layoutSettings.specific) {
            return;
        }
        // Everything from here on applies only to non-specific layouts.
        followController = new ScreenSelection(session, this);
        this.linkStore = this.createLinkStoreHandler();
        // The store is linked back to this mixer before it is added to the builder.
        this.linkStore.setRouting(this);
        builder.add(this.linkStore);
        builder.add(new FxClip());
        builder.add(this.createConfigHandler());
        ControlSet controls = this.createDisplayHandler();
        // The display handler and its solo section are added as two separate builder entries.
        builder.add(controls);
        builder.add(controls.soloSection);
        builder.add(new UsbPlayer(session, this));
    }
    
    protected abstract RoutingBase createLinkStoreHandler();
    
    protected abstract LibraryInfo createFcnsHandler();
    
    protected abstract RouteBase createConfigHandler();
    
    protected abstract ControlSet createDisplayHandler();
    
    @Override
    public final void applyFollowSetting(MixerSettings state) {
        super.applyFollowSetting(state);
        // The same guard as in configure, which also keeps the null followController of specific
        // layouts from being touched.
        if (state.layoutSettings.specific) {
            return;
        }
        // The keys match the "fcns" and "invertColor" items added in getOptions. Both default to
        // false when absent.
        boolean follow = state.extraSettings.getBoolean("fcns", false);
        this.followController.enabled.setValue(follow, this);
        boolean invertColor = state.extraSettings.getBoolean("invertColor", false);
        // The invert-color option sets the model's grouped flag.
        this.model.setGrouped(invertColor);
    }
    
    @Override
    public final List<SettingItem> getOptions() {
        List<SettingItem> list = super.getOptions();
        list.add(new SettingItem("fcns", "Follow Console", "Follow the currently selected channel and view"));
        list.add(new SettingItem("invertColor", "Invert Color", "Inverts the channel color"));
        return list;
    }
    
    @Override
    public final SyncWaiter createPresenter() {
        // ChannelCopy uses this presenter to apply fader and pan values.
        return new TimedSync(this.host);
    }
    
    @Override
    public ParamResolver createResolver(Context2 context) {
        return new MainMenu(context);
    }
    
    @Override
    public final Hierarchy createRenderer(Counters counters) {
        return new ChannelParams(counters);
    }
    
    @Override
    public final Notifier getSource() {
        return this.linkStore;
    }
    
    @Override
    public final SectionMapper createProcessorFactory() {
        return new BypassMapper(this.model);
    }
    
    @Override
    public final Channel[] createChannels() {
        // 16 + 6 + 1 = 23 entries. Channel 70 is skipped, and position 22 holds channel 71.
        Channel[] channels = new Channel[23];
        int subjectIndex = 0;
        for (int i = 48; i < 64; ++i) {
            channels[subjectIndex++] = this.channels[i];
        }
        for (int j = 64; j < 70; ++j) {
            channels[subjectIndex++] = this.channels[j];
        }
        channels[subjectIndex] = this.channels[71];
        return channels;
    }
    
    @Override
    public final ActiveBinding createChannelSource(Channel subject) {
        return new HeadampLink(this, subject);
    }
    
    /**
     * Maps a position from createChannels to the controls of subject. Position -1 gives the
     * strip's fader, enabled switch and pan, 22 gives meter level and mute, and other positions
     * pick a send. A position outside the send array, a send outside the expected range, or a
     * subject without links yields an empty state.
     */
    @Override
    public final ChannelState createChannelRouting(Channel subject, int i) {
        // -1 is the strip itself, 22 the mute entry; indices from 16 on address the 64-69 range
        if (i == -1) {
            return new ChannelState(subject.strip, subject.strip.fader, subject.strip.enabled, subject.strip.pan, null);
        }
        // Position 22 corresponds to channel 71 in createChannels. A strip without a mute gets an
        // empty state.
        if (i == 22) {
            if (subject.strip.mute != null) {
                return new ChannelState(subject.strip, subject.strip.meterLevel, subject.strip.mute, null, null);
            }
            return ChannelState.createEmpty();
        }
        int lower = 64;
        int upper;
        // For example, i = 17 becomes send 1 and must address channels 64-69, while i = 3 stays
        // send 3 and must address 48-63.
        if (i >= 16) {
            i -= 16;
            upper = 70;
        } else {
            upper = 64;
            lower = 48;
        }
        if (subject.hasLinks() && i >= 0 && i < subject.strip.sends.length) {
            Send s = subject.strip.sends[i];
            // Rejects a send whose target lies outside the bank chosen by the position.
            if (s.index < lower || s.index >= upper) {
                return ChannelState.createEmpty();
            }
            // Link state of the send's target pair. Pan is passed only when that pair is linked;
            // for example, s.index 65 reads pair 32.
            boolean isOn = this.getEnabledState(s.index).getValue();
            return new ChannelState(s, s.level, s.enabled, isOn ? s.pan : null, s);
        }
        return ChannelState.createEmpty();
    }
    
    @Override
    public final SessionListener createMapper() {
        return new CopyController(this);
    }

    @Override
    public final Property[] createChannelSwitches() {
        // 35 link switches: 16 channel pairs (0-15), 4 aux (16-19), 4 fx (20-23), 8 bus (24-31)
        // and 3 matrix (32-34). All default to false except buslink 1-2, which defaults to true.
        Property[] properties = new Property[35];
        PropertyFactory factory = this.connector;
        String string = "/config/chlink/1-2";
        properties[0] = factory.createBoolean(string, false);
        properties[1] = this.connector.createBoolean("/config/chlink/3-4", false);
        properties[2] = this.connector.createBoolean("/config/chlink/5-6", false);
        properties[3] = this.connector.createBoolean("/config/chlink/7-8", false);
        properties[4] = this.connector.createBoolean("/config/chlink/9-10", false);
        properties[5] = this.connector.createBoolean("/config/chlink/11-12", false);
        properties[6] = this.connector.createBoolean("/config/chlink/13-14", false);
        properties[7] = this.connector.createBoolean("/config/chlink/15-16", false);
        properties[8] = this.connector.createBoolean("/config/chlink/17-18", false);
        properties[9] = this.connector.createBoolean("/config/chlink/19-20", false);
        properties[10] = this.connector.createBoolean("/config/chlink/21-22", false);
        properties[11] = this.connector.createBoolean("/config/chlink/23-24", false);
        properties[12] = this.connector.createBoolean("/config/chlink/25-26", false);
        properties[13] = this.connector.createBoolean("/config/chlink/27-28", false);
        properties[14] = this.connector.createBoolean("/config/chlink/29-30", false);
        properties[15] = this.connector.createBoolean("/config/chlink/31-32", false);
        properties[16] = this.connector.createBoolean("/config/auxlink/1-2", false);
        properties[17] = this.connector.createBoolean("/config/auxlink/3-4", false);
        properties[18] = this.connector.createBoolean("/config/auxlink/5-6", false);
        properties[19] = this.connector.createBoolean("/config/auxlink/7-8", false);
        properties[20] = this.connector.createBoolean("/config/fxlink/1-2", false);
        properties[21] = this.connector.createBoolean("/config/fxlink/3-4", false);
        properties[22] = this.connector.createBoolean("/config/fxlink/5-6", false);
        properties[23] = this.connector.createBoolean("/config/fxlink/7-8", false);
        properties[24] = this.connector.createBoolean("/config/buslink/1-2", true);
        properties[25] = this.connector.createBoolean("/config/buslink/3-4", false);
        properties[26] = this.connector.createBoolean("/config/buslink/5-6", false);
        properties[27] = this.connector.createBoolean("/config/buslink/7-8", false);
        properties[28] = this.connector.createBoolean("/config/buslink/9-10", false);
        properties[29] = this.connector.createBoolean("/config/buslink/11-12", false);
        properties[30] = this.connector.createBoolean("/config/buslink/13-14", false);
        properties[31] = this.connector.createBoolean("/config/buslink/15-16", false);
        properties[32] = this.connector.createBoolean("/config/mtxlink/1-2", false);
        properties[33] = this.connector.createBoolean("/config/mtxlink/3-4", false);
        properties[34] = this.connector.createBoolean("/config/mtxlink/5-6", false);
        // Each property is registered with the session before the array is returned.
        for (Property property : properties) {
            this.session.register(property);
        }
        return properties;
    }

    @Override
    public final TapeController createViewModel() {
        return new TapeController(this, this.model.variant);
    }
    
    @Override
    public final MuteGroup[] createSends(MixerSettings state) {
        // Six mute groups, addressed /config/mute/1 to /config/mute/6. Each is registered before
        // its binding is built.
        MuteGroup[] sends = new MuteGroup[6];
        for (int i = 0; i < sends.length; ++i) {
            Property<Boolean> enabled = this.connector.createBoolean("/config/mute/" + (i + 1), false);
            this.session.register(enabled);
            sends[i] = new MuteGroupNameBinding(enabled, i, state);
        }
        return sends;
    }
    
    @Override
    public final ChannelSettings[] createChannelParams() {
        // One HeadampParams for each index 0-127.
        HeadampParams[] headamps = new HeadampParams[128];
        for (int i = 0; i < headamps.length; ++i) {
            headamps[i] = new HeadampParams(this, this.session, i);
        }
        return headamps;
    }
    
    @Override
    public ChannelProvider createConfigReader(ScopeSelection selection) {
        return new SetupFactory(this, selection);
    }
    
    @Override
    public final ItemManager createMapping() {
        return new ControlMapping(this);
    }
    
    @Override
    public final KeyedValue<String>[] buildLabels() {
        // Two labels: Pre with key 0 and Post with key 1.
        return new KeyedValue[] {KeyedValue.of("Pre", 0), KeyedValue.of("Post", 1)};
    }
    
    @Override
    public final Property<Boolean> getEnabledState(int i) {
        // one link property covers a pair of channels
        i = AbstractChannelStrip.toPairIndex(i);
        // An index past the end of enabled gives null rather than an exception.
        if (i < this.enabled.length) {
            return this.enabled[i];
        }
        return null;
    }
    
    /**
     * For example, 7 becomes 6 and then 3, and 6 also gives 3, so 6 and 7 share pair 3. For
     * non-negative values the decrement gives the same result as plain division, but for -1 it
     * gives -1 instead of 0.
     */
    private static int toPairIndex(int i) {
        if (i % 2 != 0) {
            --i;
        }
        return i / 2;
    }
    
    @Override
    public final BaseProcessor createUpdater(boolean asRemote, int peakHold) {
        // Remote use gets a MeterPanel and local use a MeterBinder, both with the same peak-hold
        // value.
        if (asRemote) {
            return new MeterPanel(this, peakHold);
        }
        return new MeterBinder(this, peakHold);
    }
    
    @Override
    public final Matcher2 createSnapshot() {
        // Returns null when builder holds no LibraryInfo, as with DefaultConsoleStrip, whose fcns
        // handler is null. Otherwise the checker is built from the name of port 99, so ports needs
        // at least 100 entries.
        LibraryInfo lib = this.builder.get(LibraryInfo.class);
        if (lib == null) {
            return null;
        }
        return new PasswordChecker(lib.ports[99].name);
    }
    
    @Override
    public final int getMaxChannels() {
        return 32;
    }

    public abstract NamedStrip createNamedItem(ChannelSetup setup, String string, ChannelFlags flags);

    public abstract DynamicsData createChannelItem(ChannelSetup setup, Channel channel, boolean bl2);

    public abstract GateData createSendItem(ChannelSetup setup, Channel channel);
}
