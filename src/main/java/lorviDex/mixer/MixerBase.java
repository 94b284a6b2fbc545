package lorviDex.mixer;

import lorviDex.annotations2.Persisted;
import lorviDex.scene.Traversal;
import lorviDex.channel.Channel;
import lorviDex.module.ModuleBase;
import lorviDex.module.ModuleRegistry;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.ChangeListener;
import lorviDex.property.DefaultPropertyFactory;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.converter.ConverterSet;
import lorviDex.navigation.Navigator;
import lorviDex.delay.TimingOptions;
import lorviDex.tape.TapeController;
import lorviDex.strategy.BaseProcessor;
import lorviDex.strategy.PhaseMapper;
import lorviDex.strategy.SectionMapper;
import lorviDex.session.NullSessionListener;
import lorviDex.session.SessionListener;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.NullChannel;
import lorviDex.registry2.PacketRegistry;
import lorviDex.filter2.Matcher2;
import lorviDex.channel12.ItemManager;
import lorviDex.util3.KeyedValue;
import lorviDex.binding3.ChannelState;
import lorviDex.binding3.GainParameter;
import lorviDex.binding3.ParameterSource;
import lorviDex.binding3.SourceListener;
import lorviDex.binding2.ActiveBinding;
import lorviDex.registry.ServiceLocator;
import lorviDex.registry.SingletonRegistry;
import lorviDex.scope.ScopeSelection;
import lorviDex.channel11.Module;
import lorviDex.mixbus.MixBus;
import lorviDex.selection.Notifier;
import lorviDex.selection.SelectionBinding;
import lorviDex.layer.DefaultLayerFactory;
import lorviDex.layer.LayerFactory;
import lorviDex.channel16.ParamFactory;
import lorviDex.channel2.Send;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.channels.ParamResolver;
import lorviDex.la.PollingWaiter;
import lorviDex.la.SyncWaiter;
import lorviDex.exception.MixerException;
import lorviDex.config.ConfigGroup;
import lorviDex.config.DevsonException;
import lorviDex.mixer6.MixerSettings;
import lorviDex.options.SettingItem;
import lorviDex.tree.Hierarchy;
import lorviDex.builder2.ChannelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base connector for one mixer model: builds channels, settings and slots from the layout settings
 * and forwards updates to registered listeners.
 */
public abstract class MixerBase<T extends ChannelBank> implements ChangeListener
{
	@Persisted @Traversal(limit = 3) public Channel[] channels;
	@Persisted @Traversal(limit = 2) public ChannelSettings[] settings;
	@Persisted @Traversal public ModuleRegistry<? extends ModuleBase> effectChain;
	@Persisted @Traversal public MuteGroup[] meters;
	@Traversal(limit = 1) public Property<Boolean>[] enabled;
	public ConverterSet levelSource;
	public Navigator panner;
	@Persisted public TimingOptions monitor;
	public TapeController layout;
	public BaseProcessor runner;
	public SessionListener mapper;
	protected AbstractChannel host;
	protected PacketRegistry session;
	public Matcher2 snapshot;
	public PropertyFactory connector;
	public ItemManager mapping;
	@Traversal public final ServiceLocator builder = new SingletonRegistry();
	public SectionMapper updateHandler;
	public ScopeSelection config;
	public KeyedValue<ParameterSource>[] slots;
	public T model;

	@Override
	public void dataChanged(Object value, Object sender, Object origin)
	{
		// The value is taken to be the settings object this connector registered on in
		// applySettings; any other value type throws ClassCastException.
		MixerSettings settings = (MixerSettings)value;
		applyFollowSetting(settings);
	}

	private final Map<Integer, ParameterSource> byIndex = new HashMap<Integer, ParameterSource>();
	private final List<UpdateListener> listeners = new ArrayList<UpdateListener>();
	protected final Module environment;

	/**
	 * The model is created before the host is set, so createModel must not rely on host or
	 * session.
	 */
	public MixerBase(Module environment)
	{
		this.environment = environment;
		model = createModel();
		setHost(new NullChannel());
	}

	public final PacketRegistry getSession()
	{
		return session;
	}

	public final AbstractChannel getHost()
	{
		return host;
	}

	/**
	 * Replaces host and session together and attaches this connector to the new session; a null
	 * host throws on getChannel.
	 */
	public void setHost(AbstractChannel host)
	{
		this.host = host;
		this.session = host.getChannel();
		session.setChannel(host, this);
	}

	public final void addListener(UpdateListener listener)
	{
		synchronized (listeners)
		{
			listeners.add(listener);
		}
	}

	public final void removeListener(UpdateListener listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	/**
	 * Order matters: session-backed connector first, then config, then channel params and
	 * channels, since later factories read the fields set earlier. With a specific channel list,
	 * settings, layout, meters, effects, dynamics and monitor are left as they were.
	 */
	public void applySettings(MixerSettings config2) throws MixerException
	{
		connector = createConnector();
		this.config = config2.layoutSettings;
		boolean variantChannelList = this.config.specific;
		levelSource = createLevelSource();
		if (!variantChannelList) settings = createChannelParams();
		ChannelProvider configReader = createConfigReader(config);
		channels = configReader.buildChannels();
		mapping = createMapping();
		enabled = createChannelSwitches();
		mapper = createMapper();
		updateHandler = createProcessorFactory();
		if (!variantChannelList)
		{
			layout = createViewModel();
			meters = createSends(config2);
			effectChain = createEffectChain();
			panner = createDynamics();
			monitor = createMonitor();
		}
		runner = createUpdater(variantChannelList, config2.peakHoldDb);
		// Registered before configure so later changes reach dataChanged; release removes this
		// listener again.
		config2.addListener(this);
		configure(config2);
		snapshot = createSnapshot();
		applyFollowSetting(config2);
		if (runner != null) runner.reset();
		// Slots are rebuilt last because buildSlots needs channels, model and config.
		rebuildSlots();
	}

	public final Module getEnvironment()
	{
		return environment;
	}

	public LayerFactory createHandler()
	{
		return new DefaultLayerFactory(this);
	}

	/**
	 * RTA follow defaults to on when "rtaFS" is absent; configuration errors from the processor
	 * factory are swallowed so one bad setting does not stop the rest.
	 */
	public void applyFollowSetting(MixerSettings config)
	{
		ConfigGroup extraSettings = config.extraSettings;
		if (monitor != null)
		{
			boolean followEnabled = extraSettings.getOrDefault("rtaFS", Boolean.TRUE, Boolean.class);
			monitor.enabled.setValue(followEnabled, null);
		}
		try
		{
			updateHandler.apply(config, this);
		}
		catch (DevsonException e)
		{
		}
	}

	public List<SettingItem> getOptions()
	{
		List<SettingItem> flags = new ArrayList<SettingItem>();
		SettingItem descontator = new SettingItem("rtaFS", "RTA Follow", "RTA source will be adjusted automatically when enabled");
		descontator.visible = true;
		descontator.readOnly = false;
		flags.add(descontator);
		return flags;
	}

	public SyncWaiter createPresenter()
	{
		return new PollingWaiter(host);
	}

	protected ItemManager createMapping()
	{
		return new ItemManager(this);
	}

	public Hierarchy createRenderer(Counters state)
	{
		return new ParamFactory(state);
	}

	/**
	 * Settings may be null; then only the runner timer is stopped and the host closed.
	 */
	public final void release(MixerSettings config)
	{
		if (config != null) config.listeners.remove(this);
		if (runner != null) runner.timer.stop();
		host.close();
	}

	public PropertyFactory createConnector()
	{
		return new DefaultPropertyFactory(session);
	}

	/**
	 * A null filter keeps every channel.
	 */
	public final Channel[] filterChannels(ChannelFilter filter)
	{
		List<Channel> result = new ArrayList<Channel>();
		for (Channel item : channels)
			if ((filter == null) || (filter.includeChannel(item))) result.add(item);
		return result.toArray(new Channel[0]);
	}

	public SelectionBinding createSelectionBinding(Channel notifier)
	{
		Notifier source = getSource();
		if (source == null) return null;
		SelectionBinding binding = new SelectionBinding(source, notifier);
		return binding;
	}

	public abstract Notifier getSource();

	/**
	 * Listeners run while the list lock is held, so an onUpdate that adds or removes a listener on
	 * another thread will block until the loop ends.
	 */
	protected final void notifyListeners()
	{
		synchronized (listeners)
		{
			for (UpdateListener listener : listeners)
				listener.onUpdate();
		}
	}

	protected abstract T createModel();

	protected abstract Channel[] createChannels();

	protected SectionMapper createProcessorFactory()
	{
		return new PhaseMapper(model);
	}

	public abstract KeyedValue<String>[] buildLabels();

	/**
	 * Starts with the main channel under key -1, then adds only the slots whose source is
	 * read-only, in slot order.
	 */
	public final KeyedValue<String>[] getLabels()
	{
		List<KeyedValue<String>> result = new ArrayList<KeyedValue<String>>(slots.length);
		result.add(KeyedValue.of(channels[model.mains.start].toString(), -1));
		for (KeyedValue<ParameterSource> slot : slots)
		{
			ParameterSource source = slot.value;
			if (source.isReadOnly())
				result.add(KeyedValue.of(source.toString(), slot.key));
		}
		return result.toArray(new KeyedValue[0]);
	}

	public final ParameterSource getProcessor(int index)
	{
		return byIndex.get(index);
	}

	protected abstract TapeController createViewModel();

	protected Channel getMainChannel()
	{
		return channels[model.mains.start];
	}

	/**
	 * Returns null unless the slot exists and its source is read-only.
	 */
	public final Channel getChannelAt(int index)
	{
		ParameterSource source = byIndex.get(index);
		if ((source == null) || (source.isReadOnly() == false)) return null;
		return (Channel)source;
	}

	public Channel resolveChannel(Channel channel, int bus)
	{
		Send send = channel.strip.sends[bus];
		return channels[send.index];
	}

	public final ChannelState getRoutingFor(Channel channel, int index)
	{
		return resolveRouting(channel, index, false);
	}

	/**
	 * Index -1 always gives the mix bus its own routing; a mix id of -99 skips the bus checks and
	 * falls through to the normal channel path. Index -2 means a source binding rather than
	 * routing.
	 */
	public final ChannelState resolveRouting(Channel channel, int index, boolean follow)
	{
		if (channel instanceof MixBus)
		{
			MixBus mixBus = (MixBus)channel;
			int mixId = mixBus.mixId;
			// A bus outside the configured scope gets an empty state.
			if ((index == -1) || (((mixId != -99) && ((config.scope.containsAll()) || (config.scope.contains(mixId))))))
			{
				ChannelState returned = new ChannelState(mixBus.strip, mixBus.strip.fader, mixBus.strip.mute, null, null);
				return returned;
			}
			else if (mixId != -99) return ChannelState.createEmpty();
		}
		if (!channel.active) return ChannelState.createEmpty();
		if (index == -2)
		{
			ActiveBinding source = createChannelSource(channel);
			return new SourceListener(source);
		}
		ChannelState routing = createChannelRouting(channel, index);
		// With follow set, the result takes the channel's own mute and routing as parent.
		if (follow) routing.setMuteAndParent(channel.strip.mute, channel.strip);
		return routing;
	}

	public abstract ActiveBinding createChannelSource(Channel channel);

	protected abstract ChannelState createChannelRouting(Channel channel, int index);

	/**
	 * Without a specific list, the leading main-channel entry (key -1) is dropped from slots but
	 * still indexed in byIndex.
	 */
	protected final void rebuildSlots()
	{
		KeyedValue<ParameterSource>[] source = buildSlots(createChannels());
		if (!config.specific)
		{
			this.slots = new KeyedValue[source.length-1];
			System.arraycopy(source, 1, this.slots, 0, this.slots.length);
		}
		else this.slots = source;
		byIndex.clear();
		for (KeyedValue<ParameterSource> slot : source)
			byIndex.put(slot.key, slot.value);
	}

	public Channel[] getPairedChannels(Channel channel)
	{
		// even positions pair with the next channel, odd positions with the previous one
		int pairIndex = channel.slot.index;
		Channel left = channel;
		Channel right = null;
		// Example: position 4 pairs with 5 as right, position 5 pairs with 4 as left. Returns null
		// when the partner would fall outside the channel array.
		if (pairIndex % 2 == 0) pairIndex = pairIndex+1;
		else
		{
			right = channel;
			left = null;
			pairIndex = pairIndex-1;
		}
		if ((pairIndex >= 0) && (pairIndex < channels.length))
		{
			Channel partner = channels[pairIndex];
			if (left == null) left = partner;
			if (right == null) right = partner;
			return new Channel[] {left, right};
		}
		return null;
	}

	public abstract Property<Boolean> getEnabledState(int index);

	protected abstract void configure(MixerSettings config);

	protected abstract MuteGroup[] createSends(MixerSettings config);

	protected abstract Navigator createDynamics();

	protected abstract ConverterSet createLevelSource();

	protected ModuleRegistry createEffectChain()
	{
		return null;
	}

	protected abstract Property[] createChannelSwitches();

	protected abstract ChannelSettings[] createChannelParams();

	protected abstract TimingOptions createMonitor();

	public abstract ParamResolver createResolver(Context2 state);

	protected abstract Matcher2 createSnapshot();

	protected abstract ChannelProvider createConfigReader(ScopeSelection context);

	protected SessionListener createMapper()
	{
		return new NullSessionListener();
	}

	protected abstract BaseProcessor createUpdater(boolean asRemote, int peakHold);

	public final int getMeterCount()
	{
		return meters == null ? 0 : meters.length;
	}

	public abstract int getMaxChannels();

	/**
	 * True when there is no host or the host reports connected.
	 */
	public final boolean isStopped()
	{
		return (host == null) || (host.isConnected());
	}

	/**
	 * General layout: main at -1, active channels by array index, then a gain parameter at -2.
	 * Specific layout: only active channels listed in the scope, keyed by their index.
	 */
	private KeyedValue<ParameterSource>[] buildSlots(Channel[] all)
	{
		if (!config.specific)
		{
			List<KeyedValue<ParameterSource>> targets = new ArrayList<KeyedValue<ParameterSource>>(all.length+2);
			targets.add(KeyedValue.of((ParameterSource)getMainChannel(), -1));
			for (int i = 0; i < all.length; i++)
			{
				Channel channel = all[i];
				if (channel.active) targets.add(KeyedValue.of((ParameterSource)channel, i));
			}
			targets.add(KeyedValue.of((ParameterSource)new GainParameter(), -2));
			return targets.toArray(new KeyedValue[0]);
		}
		else
		{
			List<KeyedValue<ParameterSource>> targets = new ArrayList<KeyedValue<ParameterSource>>(config.scope.size());
			for (int i = 0; i < config.scope.size(); i++)
			{
				int index = config.scope.get(i);
				Channel channel = all[index];
				if (channel.active) targets.add(KeyedValue.of((ParameterSource)channel, index));
			}
			return targets.toArray(new KeyedValue[0]);
		}
	}

}
