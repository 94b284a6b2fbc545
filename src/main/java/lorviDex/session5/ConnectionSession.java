package lorviDex.session5;

import lorviDex.catalog.NamedRegistry;
import lorviDex.channelstrip.ChannelButton;
import lorviDex.channelstrip.DynamicThresholdMeter;
import lorviDex.channelstrip.Fader;
import lorviDex.channelstrip.Gain;
import lorviDex.channelstrip.GateThresholdMeter;
import lorviDex.channelstrip.InfoLabel;
import lorviDex.channelstrip.Mute;
import lorviDex.channelstrip.Pan;
import lorviDex.channelstrip.Peq;
import lorviDex.channelstrip.SoloAction;
import lorviDex.channelstrip.StripList;
import lorviDex.channels.ParamResolver;
import lorviDex.holder.ObjectListHolder;
import lorviDex.layers.LayerGroup;
import lorviDex.layouts.LayoutStore;
import lorviDex.lc.StorageSet;
import lorviDex.context.BaseContext;
import lorviDex.context.Context2;
import lorviDex.global.GlobalSettings;
import lorviDex.midimap.MidiManager;
import lorviDex.midimap.DriverProvider;
import lorviDex.threads.ThreadPools;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.widgets2.WidgetProviderSource;
import lorviDex.backend.Delegate;
import lorviDex.appconfig.DeviceInfoPopulator;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.Host;
import lorviDex.scope.ScopeSelection;
import lorviDex.exception.MixerException;
import lorviDex.view.ViewPresenter;
import java.util.List;

/**
 * Session context for one mixer connection. It takes its host and backend from the frame loop
 * given to bindContext, and it builds the channel strip layout from the mixer settings.
 */
public final class ConnectionSession extends BaseContext {

    public MidiManager handler;

    public FrameLoop context;

    private Delegate backend;

    private Host tracker;

    private final ObjectListHolder registry = new ObjectListHolder();
    public final NamedRegistry<LayerGroup> observers = new NamedRegistry<>();
    public final NamedRegistry<WidgetProviderSource> listeners = new NamedRegistry<>();

    public LayoutStore frontend;

    public StripList stripList;

    @Override
    public final ParamResolver createFor(Context2 ctx) {
        return backend.createActions(ctx);
    }

    @Override
    public final NamedRegistry<LayerGroup> getSettings() {
        return observers;
    }

    /**
     * Must run before setup, createFor or onSetupComplete, because those use the host and backend set
     * here, which stay null until then.
     */
    public final void bindContext(FrameLoop context) {
        this.context = context;
        tracker = context.host;
        backend = this.context.mode;
    }

    @Override
    public final MidiManager getInput() {
        return handler;
    }

    @Override
    public final void createTextures(GlobalSettings globalSettings) {
        textures = new ViewPresenter(globalSettings, this);
    }

    /**
     * Runs the base shutdown first, then closes the MIDI manager once and clears it, so that a
     * second shutdown skips the close.
     */
    @Override
    public final void shutdown() {
        super.shutdown();
        if (handler != null) {
            handler.close();
            handler = null;
        }
        for (Object o : registry.items) {
        }
    }

    /**
     * The globalSettings argument is ignored. The base setup is given the bound loop's settings
     * instead, so bindContext must have run first.
     */
    @Override
    public final void setup(GlobalSettings globalSettings, StorageSet storage, MixerSettings mixerSettings, MixerBase<?> mixer, ScopeSelection scope) throws MixerException {
        super.setup(context.settings, storage, mixerSettings, mixer, scope);
        transport.metaWriter = new DeviceInfoPopulator(context);
        tracker.setOptions(mixerSettings);
    }

    /**
     * Replaces stripList with a new strip list on every call. Gain, gate, PEQ and dynamics meters
     * also need showAll on the new list, not just their setting. The channel button, mute and
     * fader are always added, with mute and fader at the bottom.
     */
    @Override
    public final void onSetupComplete() {
        if (materials.usbMidi != 0 && handler == null) {
            DriverProvider driverProvider = ThreadPools.environment.getDriverProvider();
            driverProvider.setLatency(materials.usbMidi);
            handler = new MidiManager(driverProvider, observers, this);
            handler.open();
            transport.register(handler);
        }
        StripList stripList = new StripList();
        this.stripList = stripList;
        MixerSettings settings = materials;
        List list = stripList.strips;
        list.clear();
        // Strip elements are added top to bottom, optional ones per the mixer settings.
        if (settings.showChannelStatusBar) {
            list.add(new InfoLabel());
        }
        if (settings.showChannelGainSlider) {
            if (stripList.showAll) {
                list.add(new Gain());
            }
        }
        list.add(new ChannelButton());
        if (settings.showChannelGateThreshold) {
            if (stripList.showAll) {
                list.add(new GateThresholdMeter());
            }
        }
        if (settings.showPeq) {
            if (stripList.showAll) {
                list.add(new Peq());
            }
        }
        if (settings.showChannelDynThreshold) {
            if (stripList.showAll) {
                list.add(new DynamicThresholdMeter());
            }
        }
        if (settings.showPan) {
            list.add(new Pan());
        }
        if (settings.showSolo) {
            list.add(new SoloAction());
        }
        list.add(new Mute());
        list.add(new Fader());
        // The strips are attached only after the list is complete, and the pipeline is enabled
        // last.
        transport.register(stripList);
        pipeline.stereo = true;
    }
}
