/*
 * Builds a strip's compressor parameters from one block: on switch, mode, threshold, attack, gain,
 * sidechain frequency, ratio, auto time, gate switch and two timing values. Each is created at its
 * own address under the block index and registered with the strip's lookup. Converters come from
 * the mixer's level source, which must be a DynamicsParameters or the cast throws. The gain and
 * ratio converters are both given the mode property, so mode is created before them. One
 * CutFilterChannelA serves as both filter and sidechain.
 */
package lorviDex.stripitems;

import lorviDex.dev.offset.Offset350Block;
import lorviDex.converter.BaseConverter;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.dynamics.LevelParameter;
import lorviDex.dynamicsui.GainSwitch;
import lorviDex.dynamicsui.RatioSwitch;
import lorviDex.gauge.Gauge;
import lorviDex.gauge.GatedGauge;
import lorviDex.labels2.ConverterBinding;
import lorviDex.events.ValueListener;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.IntegerControl;
import lorviDex.annotations2.Persisted;
import lorviDex.channels2.DynamicsChannel;
import lorviDex.property.Property;
import lorviDex.filter.cut.CutFilterChannelA;
import lorviDex.strips.AbstractStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public final class Compressor extends DynamicsChannel implements IntegerControl {
   @Persisted
   public final Property<Boolean> gateEnabled;
   @Persisted
   public final Property<Float> attackTime;
   @Persisted
   public final Property<Float> releaseTime;
   public final Property<Float> sidechainFreq;
   public final KeySignalData sidechain;
   private final RatioSwitch modeLink;

   public Compressor(AbstractStrip strip, Offset350Block block) {
      super(new GatedGauge());
      final MixerBase root = strip.target;
      final DynamicsParameters parameter = (DynamicsParameters) root.levelSource;
      final ValueListener owner = strip.lookup;

      on = root.connector.createBoolean(block.getIndex() + "/4103", false);
      owner.register(on);
      ((GatedGauge) settings).bindEnabled(on);
      // Mode defaults to 0 and takes its labels from the six-entry list built by
      // createModeSettings.
      mode = new ConverterBinding(strip.lookup, block.getIndex() + "/4104", 0, Compressor::createModeSettings);
      owner.register(mode);
      threshold = root.connector.createFloat(block.getIndex() + "/4099", 0.2f, parameter.mixConverter);
      owner.register(threshold);
      attack = root.connector.createFloat(block.getIndex() + "/4100", 0.2f, parameter.ratio);
      owner.register(attack);
      // GainSwitch is given the mode property as well as the parameters.
      gain = root.connector.createFloat(block.getIndex() + "/4102", 0f, new GainSwitch(parameter, mode));
      owner.register(gain);
      sidechainFreq = root.connector.createFloat(block.getIndex() + "/4096", 31487f, parameter.lowcut);
      owner.register(sidechainFreq);
      // The converter is supplied through modeSelector rather than passed directly; modeSelector
      // returns modeLink, which is only assigned at the end of this constructor.
      ratio = root.connector.createInteger(block.getIndex() + "/4098", 0, this::modeSelector);
      owner.register(ratio);
      autoTime = root.connector.createBoolean(block.getIndex() + "/4097", false);
      owner.register(autoTime);
      gateEnabled = root.connector.createBoolean(block.getIndex() + "/4107", false);
      owner.register(gateEnabled);
      // One LevelParameter instance converts both attackTime and releaseTime.
      LevelParameter levelParam = new LevelParameter();
      attackTime = root.connector.createFloat(block.getIndex() + "/4106", 0f, levelParam);
      owner.register(attackTime);
      releaseTime = root.connector.createFloat(block.getIndex() + "/4105", 31487f, levelParam);
      owner.register(releaseTime);
      // The same CutFilterChannelA object is stored in filter and in sidechain.
      filter = sidechain = new CutFilterChannelA(strip, block);
      // meter is a plain Gauge, separate from the GatedGauge given to super.
      meter = new Gauge();
      modeLink = new RatioSwitch(parameter, mode);
   }

   private BaseConverter modeSelector() {
      return modeLink;
   }

   private static BaseConverter createModeSettings() {
      // Six entries, each carrying the same number twice, running 0 to 5 in list order.
      return new LookupConverter("Mode", new LookupEntry[]{new LookupEntry("Manual Peak", 0, 0), new LookupEntry("Manual RMS", 1, 1), new LookupEntry("Auto Opto", 2, 2), new LookupEntry("Auto Punch", 3, 3), new LookupEntry("16T", 4, 4), new LookupEntry("16 VU", 5, 5)});
   }

   @Override
   public Property<Integer> getMode() {
      return mode;
   }
}
