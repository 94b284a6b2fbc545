/*
 * Holds a channel's dynamics slot. It creates the on flag, a string-backed model choice and nine
 * generic ParamFactory slots under the channel key, then builds the processor for the selected
 * model and stores it in owner.primarySend. Every processor reads its controls from those same
 * shared slots, so switching models reinterprets the stored slot values instead of creating new
 * ones. This class listens to the model choice, so each model change rebuilds the processor.
 */
package lorviDex.gate2;

import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.FilterTap;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.BaseConverter;
import lorviDex.gauge.Gauge;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.channel.Channel;
import lorviDex.parameter.ChannelParams;
import lorviDex.params.ChoiceParam;
import lorviDex.params.ParamFactory;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry2.PacketRegistry;
import lorviDex.ld.InputValidator;

public final class DynamicsModel extends ChannelBase implements ChangeListener {
   /**
    * Thirteen short names. Their order defines each model's index, which createModel and
    * modelChoices both follow.
    */
   private static final String[] modelNames = new String[]{"GATE", "DUCK", "E88", "9000G", "D241", "DS902", "WAVE", "DEQ", "WARM", "76LA", "LA", "RIDE", "PSE"};
   private final Gauge changeNotifier = new Gauge();

   @Override
   public final void dataChanged(Object data, Object source, Object origin) {
      // The change payload is cast to the new model index; a payload that is not an Integer throws
      // ClassCastException.
      this.onModelChanged((Integer)data);
   }

   public DynamicsModel(BaseChannel channel, Channel owner) {
      // The nine slots are allocated here and filled by the loop below; processors then read fixed
      // indexes from them.
      super(new ParamFactory[9], channel, owner);
      this.filterLink = new FilterTap(channel, ".gatesc");
      String prefix = channel.getKey();
      PacketRegistry regs = channel.lookup;
      PropertyFactory factory = channel.target.connector;
      // For a channel key k, the keys are k.gate.on, k.gate.mdl, and k.gate.1 through k.gate.9 for
      // the slots.
      this.onParam = factory.createBoolean(prefix + ".gate.on", false);
      regs.onRemoved(this.onParam);
      Property<String> modelProperty = factory.createString(prefix + ".gate.mdl", "GATE", new InputValidator[0]);
      regs.onRemoved(modelProperty);
      this.modelParam = new ChoiceParam(modelProperty, modelNames, DynamicsModel::modelChoices);

      for(int i = 0; i < this.gainParams.length; ++i) {
         // Slot keys are 1-based: array index 0 uses ".gate.1" and index 8 uses ".gate.9". Each
         // slot starts at 0.0.
         ParamFactory entry = new ParamFactory(regs, prefix + ".gate." + (i + 1), 0.0F);
         regs.onRemoved(entry);
         this.gainParams[i] = entry;
      }

      // The listener is attached only after every slot exists, because the processors built by
      // createModel read gainParams. The explicit call that follows builds the first processor
      // from the stored model value, whose default string is "GATE".
      this.modelParam.addListener(this);
      this.onModelChanged(this.modelParam.getValue());
   }

   private void onModelChanged(Integer index) {
      // Replaces owner.primarySend on every change; an index outside 0 to 12 stores null.
      this.owner.primarySend = this.createModel(index);
   }

   // Index follows the order of modelNames.
   private ChannelParams createModel(int index) {
      switch(index) {
      case 0:
         return new RatioStrip(this);
      case 1:
         // DUCK uses RatioStrip's nested subclass, whose constructor only calls the parent
         // constructor.
         return new RatioStrip.SidechainRatioStrip(this);
      case 2:
         return new SoftKneeGate(this);
      case 3:
         return new ExpanderGate(this);
      case 4:
         return new Limiter(this);
      case 5:
         return new TransientShaper(this);
      case 6:
         return new WaveDesigner(this);
      case 7:
         return new Compressor(this);
      case 8:
         return new DuckerSection(this);
      case 9:
         return new Leveler(this);
      case 10:
         return new CompLimiter(this);
      case 11:
         return new LevelerCurve(this);
      case 12:
         return new PeakDetector(this);
      default:
         return null;
      }
   }

   static BaseConverter modelChoices() {
      // Display names for the same 13 indexes. Each entry gives its index twice.
      LookupEntry[] entries = new LookupEntry[]{new LookupEntry("Gate", 0, 0), new LookupEntry("Ducker", 1, 1), new LookupEntry("Even 88 Gate", 2, 2), new LookupEntry("Soul 9000 Gate", 3, 3), new LookupEntry("Draw More 241", 4, 4), new LookupEntry("BDX902 DeEsser", 5, 5), new LookupEntry("Wave Designer", 6, 6), new LookupEntry("Dynamic EQ", 7, 7), new LookupEntry("Soul Warmth Pre", 8, 8), new LookupEntry("76 Limiter Amp", 9, 9), new LookupEntry("LA Leveler", 10, 10), new LookupEntry("Auto Rider", 11, 11), new LookupEntry("PSE", 12, 12)};
      return new LookupConverter("Model", entries);
   }

   @Override
   public final Gauge getGauge() {
      return this.changeNotifier;
   }

   @Override
   public final Property<Float> cutoffParam() {
      // This slot exposes no cutoff property and returns null.
      return null;
   }
}
