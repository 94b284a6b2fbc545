package lorviDex.hb;

import lorviDex.binding2.ActiveBinding;
import lorviDex.binding3.ChannelState;
import lorviDex.builder2.ChannelProvider;
import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.channel2.Send;
import lorviDex.channels.ParamResolver;
import lorviDex.context.Context2;
import lorviDex.controls.ControlSet;
import lorviDex.converter.ConverterSet;
import lorviDex.delay.TimingOptions;
import lorviDex.dynamics7.DynamicsSection;
import lorviDex.dynamics7.GateSection;
import lorviDex.filter2.Matcher2;
import lorviDex.gw.ChannelFactory;
import lorviDex.headamp2.HeadampLink;
import lorviDex.headamp2.HeadampParams;
import lorviDex.menu3.MainMenu;
import lorviDex.meter2.MeterBinder;
import lorviDex.meter2.MeterPanel;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.module.ModuleRegistry;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.mutegroups.MuteGroupNameBinding;
import lorviDex.navigation.Navigator;
import lorviDex.property.Property;
import lorviDex.scope.ScopeSelection;
import lorviDex.selection.Notifier;
import lorviDex.setup.ChannelSetup;
import lorviDex.strategy.BaseProcessor;
import lorviDex.tape.TapeController;
import lorviDex.util3.KeyedValue;
import lorviDex.xairfx.FxSlotSet;
import lorviDex.xairparams.EffectTypeFactory;

import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

/**
 * Mixer of the X Air models; each model supplies its channel bank.
 */
public abstract class Console extends MixerBase<ChannelBank> {
   public Console(Module module) {
      super(module);
   }

   /** Gate of an input channel. */
   public static GateData buildSends(ChannelSetup setup, Channel channel) {
      return new GateSection(setup, channel);
   }

   /** Compressor of a channel; inputs pass true to offer the key filter source. */
   public static DynamicsData buildDynamics(ChannelSetup setup, Channel channel, boolean input) {
      return new DynamicsSection(setup, channel, input);
   }

   @Override
   protected void configure(MixerSettings state) {
      if (state.layoutSettings.specific) {
         return;
      }
      ControlSet controls = new ControlSet(session, this);
      builder.add(controls);
      builder.add(controls.soloSection);
   }

   @Override
   public final Notifier getSource() {
      return null;
   }

   /** The buses, then the FX sends. */
   @Override
   protected final Channel[] createChannels() {
      Channel[] result = new Channel[model.mixes.count + model.fxSends.count];
      int n = 0;
      for (int i = 0; i < model.mixes.count; ++i) {
         result[n++] = channels[model.mixes.start + i];
      }
      for (int i = 0; i < model.fxSends.count; ++i) {
         result[n++] = channels[model.fxSends.start + i];
      }
      return result;
   }

   @Override
   public final KeyedValue<String>[] buildLabels() {
      return new KeyedValue[] {KeyedValue.of("Pre", 0), KeyedValue.of("Post", 1)};
   }

   @Override
   protected final TapeController createViewModel() {
      return new TapeController(this, false);
   }

   @Override
   public final ActiveBinding createChannelSource(Channel subject) {
      return new HeadampLink(this, subject);
   }

   /** Slot -1 is the channel's own fader; slot i is its send to the i-th bus or FX send. */
   @Override
   protected final ChannelState createChannelRouting(Channel subject, int i) {
      if (i == -1) {
         return new ChannelState(subject.strip, subject.strip.fader, subject.strip.enabled, subject.strip.pan, null);
      }
      if (subject.hasLinks() && i >= 0 && i < subject.strip.sends.length) {
         Send s = subject.strip.sends[i];
         return new ChannelState(s, s.level, s.enabled, s.pan, s);
      }
      return ChannelState.createEmpty();
   }

   /** One link flag per channel pair, then one per bus pair. */
   @Override
   protected final Property[] createChannelSwitches() {
      int channelPairs = model.inputs.count / 2;
      Property[] properties = new Property[channelPairs + model.mixes.count / 2];
      for (int i = 0; i < properties.length; ++i) {
         int first = (i < channelPairs ? i : i - channelPairs) * 2 + 1;
         String kind = i < channelPairs ? "/config/chlink/" : "/config/buslink/";
         properties[i] = connector.createBoolean(kind + first + "-" + (first + 1), false);
         session.register(properties[i]);
      }
      return properties;
   }

   @Override
   public final Property<Boolean> getEnabledState(int i) {
      int pair;
      if (i >= 0 && i < model.inputs.count) {
         pair = i / 2;
      } else if (i >= model.mixes.start && i < model.mixes.start + model.mixes.count) {
         pair = model.inputs.count / 2 + (i - model.mixes.start) / 2;
      } else {
         return null;
      }
      return pair < enabled.length ? enabled[pair] : null;
   }

   @Override
   protected final MuteGroup[] createSends(MixerSettings state) {
      MuteGroup[] groups = new MuteGroup[4];
      for (int i = 0; i < groups.length; ++i) {
         Property<Boolean> on = connector.createBoolean("/config/mute/" + (i + 1), false);
         session.register(on);
         groups[i] = new MuteGroupNameBinding(on, i, state);
      }
      return groups;
   }

   @Override
   protected final Navigator createDynamics() {
      return null;
   }

   @Override
   protected final ConverterSet createLevelSource() {
      return new EffectTypeFactory(this);
   }

   @Override
   protected final ModuleRegistry createEffectChain() {
      return new FxSlotSet(this);
   }

   @Override
   protected final ChannelSettings[] createChannelParams() {
      HeadampParams[] headamps = new HeadampParams[24];
      for (int i = 0; i < headamps.length; ++i) {
         headamps[i] = new HeadampParams(this, session, i);
      }
      return headamps;
   }

   @Override
   protected final TimingOptions createMonitor() {
      return null;
   }

   @Override
   public final ParamResolver createResolver(Context2 context) {
      return new MainMenu(context);
   }

   @Override
   protected final Matcher2 createSnapshot() {
      return null;
   }

   @Override
   protected final ChannelProvider createConfigReader(ScopeSelection selection) {
      return new ChannelFactory(this, selection);
   }

   @Override
   protected final BaseProcessor createUpdater(boolean particles, int count) {
      if (particles) {
         return new MeterPanel(this, count);
      }
      return new MeterBinder(this, count);
   }

   @Override
   public final int getMaxChannels() {
      return model.inputs.count;
   }
}
