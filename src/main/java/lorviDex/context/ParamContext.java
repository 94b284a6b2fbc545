package lorviDex.context;

import lorviDex.binding2.ActiveBinding;
import lorviDex.binding3.ChannelState;
import lorviDex.builder2.ChannelProvider;
import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channels.ChannelRegistry;
import lorviDex.channels.ParamResolver;
import lorviDex.converter.ConverterSet;
import lorviDex.delay.TimingOptions;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.filter2.Matcher2;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.navigation.Navigator;
import lorviDex.property.Property;
import lorviDex.scope.ScopeSelection;
import lorviDex.selection.Notifier;
import lorviDex.settings.GldSettings;
import lorviDex.strategy.BaseProcessor;
import lorviDex.strips.StripFactory;
import lorviDex.tape.TapeController;
import lorviDex.util3.KeyedValue;

/**
 * Mixer whose channel bank is a GldSettings layout; its strips come from StripFactory and carry
 * no sends, so the only routing target is a channel's own strip.
 */
public final class ParamContext extends MixerBase<GldSettings> {

	public ParamContext(Module environment) {
		super(environment);
	}

	@Override
	protected GldSettings createModel() {
		return new GldSettings();
	}

	@Override
	protected ConverterSet createLevelSource() {
		return new DynamicsParameters(this);
	}

	@Override
	protected ChannelProvider createConfigReader(ScopeSelection context) {
		return new StripFactory(this, context);
	}

	@Override
	public ParamResolver createResolver(Context2 state) {
		return new ChannelRegistry(state);
	}

	@Override
	protected Channel[] createChannels() {
		return new Channel[0];
	}

	@Override
	protected ChannelState createChannelRouting(Channel channel, int index) {
		ChannelStrip strip = channel.strip;
		if (index != -1 || strip == null) {
			return ChannelState.createEmpty();
		}
		return new ChannelState(strip, strip.fader, strip.enabled, strip.pan, null);
	}

	@Override
	public ActiveBinding createChannelSource(Channel channel) {
		return new ActiveBinding() {
			@Override
			protected void onInactive() {
			}
		};
	}

	@Override
	public Notifier getSource() {
		return null;
	}

	@Override
	public Property<Boolean> getEnabledState(int index) {
		return null;
	}

	@Override
	protected void configure(MixerSettings config) {
	}

	@Override
	protected MuteGroup[] createSends(MixerSettings config) {
		return new MuteGroup[0];
	}

	@Override
	protected Navigator createDynamics() {
		return null;
	}

	@Override
	protected Property[] createChannelSwitches() {
		return new Property[0];
	}

	@Override
	protected ChannelSettings[] createChannelParams() {
		return new ChannelSettings[0];
	}

	@Override
	protected TimingOptions createMonitor() {
		return null;
	}

	@Override
	protected Matcher2 createSnapshot() {
		return null;
	}

	@Override
	protected TapeController createViewModel() {
		return null;
	}

	@Override
	protected BaseProcessor createUpdater(boolean asRemote, int peakHold) {
		return null;
	}

	@Override
	public KeyedValue<String>[] buildLabels() {
		return new KeyedValue[0];
	}

	@Override
	public int getMaxChannels() {
		return 0;
	}
}
