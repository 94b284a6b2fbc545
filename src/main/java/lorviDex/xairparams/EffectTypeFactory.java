/*
 * Supplies the converter and scale objects for each parameter slot that ExpandedDynamicsParamSet
 * defines, returning a new instance on every call so each caller gets its own object. The base
 * class decides which parameter asks for which method; this class only fixes the pairing, and
 * several pairings cross names, such as the main slot taking LowcutParam and the input slot taking
 * KneeParam. The high slot and the static createGainParam use classes from this package; the other
 * converters come from the dynamics package.
 */
package lorviDex.xairparams;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ScaleInfo;
import lorviDex.dynamics8.AttackParam;
import lorviDex.dynamics8.DecibelTable;
import lorviDex.dynamics8.DelayParam;
import lorviDex.dynamics8.EvenStepTable;
import lorviDex.dynamics8.ExpandedDynamicsParamSet;
import lorviDex.dynamics8.FreqParam;
import lorviDex.dynamics8.GainParamMid;
import lorviDex.dynamics8.GainParamNarrow;
import lorviDex.dynamics8.GainParamSmall;
import lorviDex.dynamics8.HoldParam;
import lorviDex.dynamics8.KneeParam;
import lorviDex.dynamics8.LevelParam;
import lorviDex.dynamics8.LowcutParam;
import lorviDex.dynamics8.MixParam;
import lorviDex.dynamics8.PanParam;
import lorviDex.dynamics8.QParam;
import lorviDex.dynamics8.RangeParam;
import lorviDex.dynamics8.RatioParam;
import lorviDex.dynamics8.ReleaseParam;
import lorviDex.dynamics8.ThresholdParam;
import lorviDex.dynamics8.ThresholdParamWide;
import lorviDex.dynamics8.TrimParam2;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;

public final class EffectTypeFactory extends ExpandedDynamicsParamSet {
   public EffectTypeFactory(MixerBase<?> mixer) {
      super(mixer);
   }

   @Override
   public final BaseConverter createGainConverter() {
      return new GainParamSmall();
   }

   @Override
   public final BaseConverter createGateHoldConverter() {
      // The hold, release and level classes back the gate hold, gate release and color slots
      // here, so a change to one of those classes changes these too.
      return new HoldParam();
   }

   @Override
   public final BaseConverter createGateReleaseConverter() {
      return new ReleaseParam();
   }

   @Override
   public final BaseConverter createColorConverter() {
      return new LevelParam();
   }

   @Override
   public final BaseConverter createPanConverter() {
      return new PanParam();
   }

   @Override
   public final BaseConverter createGateAttackConverter() {
      // AttackParam serves both the gate attack and attack slots, and DelayParam serves both tilt and
      // low.
      return new AttackParam();
   }

   @Override
   public final BaseConverter createPrimaryConverter() {
      return new GainParamMid();
   }

   @Override
   public final BaseConverter createAttackConverter() {
      return new AttackParam();
   }

   @Override
   public final BaseConverter createMixConverter() {
      return new MixParam();
   }

   @Override
   public final BaseConverter createHoldConverter() {
      return new HoldParam();
   }

   @Override
   public final BaseConverter createSendConverter() {
      // Fully qualified because this package has its own GainParam; the send slot gets the
      // dynamics one, while createGainConverter returns GainParamSmall, which is neither.
      return new lorviDex.dynamics8.GainParam();
   }

   @Override
   public final BaseConverter createReleaseConverter() {
      return new ReleaseParam();
   }

   @Override
   public final BaseConverter createMainConverter() {
      return new LowcutParam();
   }

   @Override
   public final BaseConverter createInputConverter() {
      return new KneeParam();
   }

   @Override
   public final BaseConverter createThresholdConverter() {
      // The threshold slot takes the wide threshold class and createKnobConverter the plain one;
      // swapping the two changes which parameter uses which class.
      return new ThresholdParamWide();
   }

   @Override
   public final BaseConverter createTiltConverter() {
      return new DelayParam();
   }

   @Override
   public final BaseConverter createKnobConverter() {
      return new ThresholdParam();
   }

   @Override
   public final BaseConverter createLevelConverter() {
      return new TrimParam2();
   }

   @Override
   public final ScaledConverter createBandSet() {
      // Returns a ScaledConverter rather than a BaseConverter, matching the different return type
      // the base declares for this slot.
      return new QParam();
   }

   @Override
   public final BaseConverter createMidConverter() {
      return new RangeParam();
   }

   @Override
   public final BaseConverter createOutputConverter() {
      return new RatioParam();
   }

   @Override
   public final BaseConverter createWidthConverter() {
      return new GainParamNarrow();
   }

   @Override
   public final BaseConverter createHighConverter() {
      // DimParam needs no import because it shares this package; its -40 to 0 mapping becomes the
      // high slot's conversion.
      return new DimParam();
   }

   @Override
   public final BaseConverter createSecondaryConverter() {
      return new FreqParam();
   }

   @Override
   public final ScaleInfo createSecondaryScale() {
      // The two scale methods return ScaleInfo tables, EvenStepTable for the secondary slot and
      // DecibelTable for the primary one, separate from the converters that createPrimaryConverter
      // and createSecondaryConverter return.
      return new EvenStepTable();
   }

   @Override
   public final BaseConverter createLowConverter() {
      return new DelayParam();
   }

   @Override
   public final ScaleInfo createPrimaryScale() {
      return new DecibelTable();
   }

   /**
    * Static, so callers can get this package's GainParam without a mixer or factory instance; it
    * overrides no slot of the base class.
    */
   public static BaseConverter createGainParam() {
      return new lorviDex.xairparams.GainParam();
   }
}
