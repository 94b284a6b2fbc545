/*
 * Holds one effect slot's model choice, dry switch, return level and 32 raw parameters as
 * properties keyed under "fx.N", and turns a model position into a descriptor for the chosen
 * effect. The stored model string is wrapped in a ChoiceParam over the 60 names, and the
 * constructor registers this object as a listener on that choice. getItems reuses the same
 * onIndexChanged switch to list the models a slot may pick. ModelEntry and its EQ subclasses turn
 * equalizer controls into ordered property series, and subclasses extend the switch by handling
 * the positions it returns null for.
 */
package lorviDex.reverb;

import lorviDex.channel7.EqSettings;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.effects4.AngelAmp;
import lorviDex.effects4.AmbienceReverb;
import lorviDex.effects4.BbdDelay;
import lorviDex.effects4.BluePlateReverb;
import lorviDex.effects4.BodyRez;
import lorviDex.effects4.C5Combinator;
import lorviDex.effects4.ChamberReverb;
import lorviDex.effects4.ConcertReverb;
import lorviDex.effects4.DelayReverb;
import lorviDex.effects4.DeluxeAmp;
import lorviDex.effects4.DimensionChorus;
import lorviDex.effects4.DoubleVocal;
import lorviDex.effects4.DualDeesser;
import lorviDex.effects4.DualPitch;
import lorviDex.effects4.Exciter;
import lorviDex.effects4.ExternalEffect;
import lorviDex.effects4.GatedReverb;
import lorviDex.effects4.GraphicEq;
import lorviDex.effects4.GraphicEq2;
import lorviDex.effects4.HallReverb;
import lorviDex.effects4.JazzCleanAmp;
import lorviDex.effects4.MoodFilter;
import lorviDex.effects4.NullEffect;
import lorviDex.effects4.OilcanDelay;
import lorviDex.effects4.Phaser;
import lorviDex.effects4.PitchFix;
import lorviDex.effects4.PlateReverb;
import lorviDex.effects4.PrecisionLimiter;
import lorviDex.effects4.PsychoBass;
import lorviDex.effects4.RackAmp;
import lorviDex.effects4.ReverseReverb;
import lorviDex.effects4.RoomReverb;
import lorviDex.effects4.RotarySpeaker;
import lorviDex.effects4.ShimmerReverb;
import lorviDex.effects4.SpringReverb;
import lorviDex.effects4.StereoChorus;
import lorviDex.effects4.StereoDelay;
import lorviDex.effects4.StereoFlanger;
import lorviDex.effects4.StereoPitch;
import lorviDex.effects4.SubMonster;
import lorviDex.effects4.Suboctaver;
import lorviDex.effects4.TapeDelay;
import lorviDex.effects4.TapeMachine;
import lorviDex.effects4.TremoloPanner;
import lorviDex.effects4.UkRockAmp;
import lorviDex.effects4.UltraEnhancer;
import lorviDex.effects4.UltratapDelay;
import lorviDex.effects4.Vss3Reverb;
import lorviDex.effects4.VintagePlate;
import lorviDex.effects4.VintageReverb;
import lorviDex.effects4.VRoomReverb;
import lorviDex.equalizer.CrossoverEq;
import lorviDex.equalizer.EqBandPanel;
import lorviDex.equalizer.FullEq;
import lorviDex.equalizer.ParametricEq;
import lorviDex.equalizer.ShelfEq;
import lorviDex.equalizer.SubBassEq;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;
import lorviDex.module.ModuleBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleItem;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.params.ChoiceParam;
import lorviDex.params.ParamFactory;
import lorviDex.params.SideSelector;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.scene.Traversal;

import java.util.ArrayList;

public class ReverbEffect extends ModuleBase implements EqSettings {
   /**
    * Model names indexed exactly like the onIndexChanged switch: position 2 is "HALL" for
    * HallReverb, 48 is "E88" for Even88Module, and the last three, 57 to 59, name models that only
    * ExtendedReverbEffect builds. The ChoiceParam pairs the stored model string with its position
    * in this array.
    */
   private static final String[] reverbNames = new String[]{"NONE", "EXT", "HALL", "ROOM", "CHAMBER", "PLATE", "CONCERT", "AMBI", "V-ROOM", "V-REV", "V-PLATE", "GATED", "REVERSE", "DEL/REV", "SHIMMER", "SPRING", "DIMCRS", "CHORUS", "FLANGER", "ST-DL", "TAP-DL", "TAPE-DL", "OILCAN", "BBD-DL", "PITCH", "D-PITCH", "VSS3", "GEQ", "PIA", "DOUBLE", "PCORR", "LIMITER", "DE-S2", "ENHANCE", "EXCITER", "P-BASS", "ROTARY", "PHASER", "PANNER", "TAPE", "MOOD", "SUB", "RACKAMP", "UKROCK", "ANGEL", "JAZZC", "DELUXE", "SOUL", "E88", "E84", "F110", "PULSAR", "MACH4", "BODY", "C5-CMB", "BPLATE", "SUB-M", "V-IMG", "DEQ3", "SPKPRO"};
   /**
    * Built from the mixer and the slot index, and returned by enabled() as this slot's on/off
    * property.
    */
   private final SideSelector bank;
   /**
    * The mixer's levelSource cast to CompressorParams, so construction throws ClassCastException
    * if the mixer supplies another type; it is passed on to the EqBandPanel of the Soul model.
    */
   public final CompressorParams context;
   @Traversal(limit = 2,
      prefix = "dry"
   )
   public Property<Boolean> dryParam;
   @Traversal(limit = 2,
      prefix = "fxLvl"
   )
   public Property<Float> fxLevelParam;
   @Traversal(
      prefix = "raw"
   )
   public ParamFactory[] rawParams;

   /**
    * Every property is created before this object becomes a listener on the model choice, so no
    * reaction to a model change can run while dryParam, fxLevelParam or the raw parameters are
    * still null.
    */
   public ReverbEffect(Property<ModuleDescriptor> slot, int index, MixerBase<?> mixer) {
      super(slot);
      this.bank = new SideSelector(mixer, index);
      this.rawParams = new ParamFactory[32];
      this.context = (CompressorParams)mixer.levelSource;
      PacketRegistry registry = mixer.getSession();
      PropertyFactory factory = mixer.connector;
      // The slot index is zero-based but the keys are one-based: index 0 gives "fx.1", so the
      // model key is "fx.1.mdl" and the fifth raw parameter is "fx.1.5".
      String prefix = "fx." + (index + 1);
      String modelKey = prefix + ".mdl";
      // Defaults to "HALL", the name at position 2 of reverbNames and the HallReverb case of
      // onIndexChanged.
      Property<String> modelProperty = factory.createString(modelKey, "HALL", new InputValidator[0]);
      registry.onRemoved(modelProperty);
      this.modelGroup = new ChoiceParam(modelProperty, reverbNames, null);
      this.dryParam = factory.createBoolean(prefix + ".dry", false);
      registry.onRemoved(this.dryParam);
      // Starts at -99 and converts through the level converter of the mixer's levelSource, the
      // same object held in context.
      this.fxLevelParam = factory.createFloat(prefix + ".rlvl", -99.0F, mixer.levelSource.levelConverter);
      registry.onRemoved(this.fxLevelParam);

      int i;
      for(i = 0; i < this.rawParams.length; ++i) {
         // Each raw parameter defaults to 0 and is registered with the session in the same way as
         // the named properties.
         ParamFactory rawParam = new ParamFactory(registry, prefix + "." + (i + 1), 0.0F);
         registry.onRemoved(rawParam);
         this.rawParams[i] = rawParam;
      }

      this.modelGroup.addListener(this);
      // Once the listener is attached, the current model value is passed to notifyAt, so the
      // starting selection is handled at construction and not only on a later change.
      this.notifyAt(this.modelGroup.getValue(), null);
   }

   @Override
   public ModuleDescriptor onIndexChanged(int index) {
      switch (index) {
         case 0:
            return new NullEffect();
         case 1:
            return new ExternalEffect();
         case 2:
            return new HallReverb(this);
         case 3:
            return new RoomReverb(this);
         case 4:
            return new ChamberReverb(this);
         case 5:
            return new PlateReverb(this);
         case 6:
            return new ConcertReverb(this);
         case 7:
            return new AmbienceReverb(this);
         case 8:
            return new VRoomReverb(this);
         case 9:
            return new VintageReverb(this);
         case 10:
            return new VintagePlate(this);
         case 11:
            return new GatedReverb(this);
         case 12:
            return new ReverseReverb(this);
         case 13:
            return new DelayReverb(this);
         case 14:
            return new ShimmerReverb(this);
         case 15:
            return new SpringReverb(this);
         case 16:
            return new DimensionChorus(this);
         case 17:
            return new StereoChorus(this);
         case 18:
            return new StereoFlanger(this);
         case 19:
            return new StereoDelay(this);
         case 20:
            return new UltratapDelay(this);
         case 21:
            return new TapeDelay(this);
         case 22:
            return new OilcanDelay(this);
         case 23:
            return new BbdDelay(this);
         case 24:
            return new StereoPitch(this);
         case 25:
            return new DualPitch(this);
         case 26:
            return new Vss3Reverb(this);
         case 27:
            return new GraphicEq2(this);
         case 28:
            return new GraphicEq(this);
         case 29:
            return new DoubleVocal(this);
         case 30:
            return new PitchFix(this);
         case 31:
            return new PrecisionLimiter(this);
         case 32:
            return new DualDeesser(this);
         case 33:
            return new UltraEnhancer(this);
         case 34:
            return new Exciter(this);
         case 35:
            return new PsychoBass(this);
         case 36:
            return new RotarySpeaker(this);
         case 37:
            return new Phaser(this);
         case 38:
            return new TremoloPanner(this);
         case 39:
            return new TapeMachine(this);
         case 40:
            return new MoodFilter(this);
         case 41:
            return new Suboctaver(this);
         case 42:
            return new RackAmp(this);
         case 43:
            return new UkRockAmp(this);
         case 44:
            return new AngelAmp(this);
         case 45:
            return new JazzCleanAmp(this);
         case 46:
            return new DeluxeAmp(this);
         case 47:
            // This is the only EQ built with the shared compressor context as well as the owning
            // effect.
            return new SoulEqModule(this, new EqBandPanel(this, true, this.context), "Soul Analogue", "EQ", "wing_fx_soul_eq_sm");
         case 48:
            return new Even88Module(this, new ParametricEq(this), "E88", "EQ", "wing_fx_even88e_sm");
         case 49:
            return new Even84Module(this, new CrossoverEq(this), "E84", "EQ", "wing_fx_even84e_sm");
         case 50:
            return new FortEqModule(this, new ShelfEq(this), "F110", "EQ", "wing_fx_fort110_sm");
         case 51:
            return new PulsarModule(this, new FullEq(this), "Pulsar", "EQ", "wing_fx_pulsar_sm");
         case 52:
            return new MachEqModule(this, new SubBassEq(this), "Mach 4", "EQ", "wing_fx_mach_eq_sm");
         case 53:
            return new BodyRez(this);
         case 54:
            return new C5Combinator(this);
         case 55:
            return new BluePlateReverb(this);
         case 56:
            return new SubMonster(this);
         default:
            return null;
      }
   }

   @Override
   public final ModuleItem[] getItems(int slot) {
      ArrayList items = new ArrayList();
      items.add(new ModuleItem("None", "Misc", 0));
      items.add(new ModuleItem("External", "Misc", 1));
      // slots from 8 upward skip models 2 to 26
      int model = slot >= 8 ? 27 : 2;

      // Each listed model is fully constructed just to build its item, so listing is as costly as
      // creating every effect in range.
      while(model < 60) {
         ModuleDescriptor descriptor = this.onIndexChanged(model);
         if (descriptor == null) {
            break;
         }

         items.add(new ModuleItem(descriptor, model));
         ++model;
      }

      return (ModuleItem[])items.toArray(new ModuleItem[0]);
   }

   @Override
   public final ParamFactory[] filterBands() {
      // Returns the field array itself, so a caller writing into it changes this effect's raw
      // parameters.
      return this.rawParams;
   }

   @Override
   public final Property<Boolean> enabled() {
      return this.bank;
   }

   @Override
   public final Property<Integer> getMode() {
      return this.modelGroup;
   }

   @Override
   public final Property<Float> cutoffParam() {
      // This effect has no cutoff property, so callers going through the EqSettings view get null.
      return null;
   }

   /**
    * Descriptor that wraps one equalizer control with its model id and three labels; subclasses
    * override getSeries with a hand-ordered list instead of the control's own getBands.
    */
   public static class ModelEntry<T extends PeqControl> extends ModuleDescriptor {
      public final T effect;
      /**
       * Model id within the EQ group, 1 to 6 for the entries built by onIndexChanged, not the
       * selector position.
       */
      public final int modelId;
      private final String displayName;
      private final String category;
      private final String uniqueId;

      public ModelEntry(T effect, int modelId, String displayName, String category, String uniqueId) {
         this.effect = effect;
         this.modelId = modelId;
         this.displayName = displayName;
         this.category = category;
         this.uniqueId = uniqueId;
      }

      @Override
      public final String getId() {
         // The accessor names do not match the fields: getId returns the display name, getLabel
         // the category and getNote the unique id, so Even88Module answers "E88", "EQ" and its
         // unique id string.
         return this.displayName;
      }

      @Override
      public final String getLabel() {
         return this.category;
      }

      @Override
      public final String getNote() {
         return this.uniqueId;
      }

      @Override
      public Property<Float>[] getSeries() {
         // Default series taken straight from the control; the Soul, E88, E84, F110, Pulsar and
         // Mach entries all override it with explicit lists.
         return this.effect.getBands();
      }
   }
}
