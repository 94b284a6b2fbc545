/*
 * Wraps one CompressorSection that builds nine properties from consecutive slots of the model's
 * filterBands, starting at offset 0. The outer class points the base-class getters at those
 * properties; notably, getType returns the ratio choice and getHold returns lowCut. The section
 * also acts as a Band: it fills a response buffer according to its filter-type choice, turns the
 * two cut values into positions through a supplied ConverterSet, and can reset lowCut. Its enabled
 * flag is the model's shared onParam and has no slot of its own.
 */
package lorviDex.gate2;

import lorviDex.eq.Band;
import lorviDex.eq.FilterTypes;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.channel7.EqSettings;
import lorviDex.channel7.ProcessorBase;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.dynamics6.SuffixedParam;
import lorviDex.util3.Formats;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.params.ParamFactory;
import lorviDex.property.Property;
import lorviDex.filter.BandResponse;

import java.util.Arrays;

public final class Compressor extends ProcessorBase<DynamicsModel> {
   public final Compressor.CompressorSection section;

   public Compressor(DynamicsModel ctx) {
      super(ctx);
      // dbConverter scales by 15: 1.0 gives 15 and 0.4 gives 6.
      this.dbConverter = Compressor::scaleFifteen;
      // The model is passed as the EqSettings whose filterBands supply the factories. Offset 0
      // makes the section read factories 0 through 8.
      this.section = new Compressor.CompressorSection(ctx, ctx.config, 0, ctx.onParam);
   }

   @Override
   public final Property<Float> getPan() {
      return this.section.threshold;
   }

   @Override
   public final Property<Float> getRatio() {
      return this.section.attack;
   }

   @Override
   public final Property<Float> getRelease() {
      return this.section.release;
   }

   @Override
   public final Property<Float> getHold() {
      return this.section.lowCut;
   }

   @Override
   public final Property<Integer> getType() {
      return this.section.ratio;
   }

   @Override
   public final Property<Float>[] getBands() {
      return this.section.parameters();
   }

   private static float scaleFifteen(float v) {
      return 15.0F * v;
   }

   public static final class CompressorSection implements Band {
      /**
       * Stored index 0 is labelled "1.2" and index 6 is labelled "10.0".
       */
      public final String[] ratios = new String[]{"1.2", "1.3", "1.5", "2.0", "3.0", "5.0", "10.0"};
      private final Property<Boolean> enabled;
      public final Property<Float> threshold;
      public final Property<Integer> ratio;
      public final Property<Float> attack;
      public final Property<Float> release;
      public final Property<Integer> filterType;
      public final Property<Float> lowCut;
      public final Property<Float> highCut;
      public final Property<Float> resonance;
      public final Property<Integer> mode;

      public CompressorSection(EqSettings ctx, CompressorParams config, int offset, Property<Boolean> onParam) {
         this.enabled = onParam;
         // Indexes offset through offset + 8 are read, so the array needs at least offset + 9
         // entries; a shorter one throws ArrayIndexOutOfBoundsException.
         ParamFactory[] factories = ctx.filterBands();
         this.threshold = factories[offset].createParam(config.knobConverter);
         this.ratio = factories[offset + 1].createNamedChoice(this.ratios, "Ratio");
         this.attack = factories[offset + 2].createParam(new AttackRange());
         this.release = factories[offset + 3].createParam(new ReleaseRange());
         // Label order matches the switch in process. Index 0 (OFF) gives a flat curve, 1 (BP) a
         // peak, 2 and 3 go through fillShelfAlt, and 4 and 5 go through fillShelf.
         this.filterType = factories[offset + 4].createConvertedChoice(new String[]{"OFF", "BP", "LP6", "LP12", "HP6", "HP12"}, CompressorSection::buildFilterChoices);
         this.lowCut = factories[offset + 5].createParam(config.mainConverter);
         this.highCut = factories[offset + 6].createParam(config.secondParam);
         this.resonance = factories[offset + 7].createParam(config.bandSet);
         this.mode = factories[offset + 8].createNamedChoice(new String[]{"low", "high"}, "Mode");
      }

      /**
       * The three integer choices are wrapped in FloatToIntBinding so that all nine entries fit
       * one float array. The order is not slot order: the cut and resonance values come before
       * filterType, and mode comes last. Each call creates a new array and new bindings.
       */
      public final Property<Float>[] parameters() {
         return new Property[] {this.threshold, new FloatToIntBinding(this.ratio), this.attack, this.release, this.lowCut, this.highCut, this.resonance, new FloatToIntBinding(this.filterType), new FloatToIntBinding(this.mode)};
      }

      @Override
      public final Property<Boolean> getEnabled() {
         return this.enabled;
      }

      @Override
      public final Property<Float> getFreq() {
         return this.highCut;
      }

      @Override
      public final Property<Float> getGain() {
         return this.lowCut;
      }

      @Override
      public final Property<Float> getQ() {
         return this.resonance;
      }

      @Override
      public final void apply() {
         // Passes 0.0 through the lowCut converter's toNormalized and then toRaw, and stores the
         // result with this section as the change source. The stored value is therefore whatever
         // that converter maps 0 to.
         BaseConverter converter = this.lowCut.getConverter2();
         this.lowCut.setValue(converter.toRaw(converter.toNormalized(0.0F)), this);
      }

      @Override
      public final Property<Integer> getType() {
         return this.filterType;
      }

      // Fills the buffer with the response curve of the selected filter type.
      @Override
      public final boolean process(BandResponse response, float[] buffer, int bandIndex, boolean fill) {
         BaseConverter highCutConverter = this.highCut.getConverter2();
         BaseConverter lowCutConverter = this.lowCut.getConverter2();
         // Each stored value goes through toPosition and then toValue of its own converter before
         // use. highCut supplies the first argument and lowCut the second of every fill call,
         // matching getFreq and getGain.
         float lowCutValue = lowCutConverter.toValue(lowCutConverter.toPosition(this.lowCut.getValue()));
         float highCutValue = highCutConverter.toValue(highCutConverter.toPosition(this.highCut.getValue()));
         switch (this.filterType.getValue()) {
            case 0:
               // OFF writes the converted lowCut value into every buffer slot.
               Arrays.fill(buffer, lowCutValue);
               return true;
            case 1:
               BaseConverter converter = this.resonance.getConverter2();
               // Only the BP case reads resonance, converted the same way, and passes it as the
               // third argument.
               float bandwidth = converter.toValue(converter.toPosition(this.resonance.getValue()));
               response.fillPeak(highCutValue, lowCutValue, bandwidth, buffer, 1.0D);
               return true;
            case 2:
               // The two low types differ only in the constant passed: 0.9 for index 2 and 1.01
               // for index 3. The high types at indexes 4 and 5 use the same pair of constants
               // with fillShelf.
               response.fillShelfAlt(highCutValue, lowCutValue, 0.9F, buffer);
               return true;
            case 3:
               response.fillShelfAlt(highCutValue, lowCutValue, 1.01F, buffer);
               return true;
            case 4:
               response.fillShelf(highCutValue, lowCutValue, 0.9F, buffer);
               return true;
            case 5:
               response.fillShelf(highCutValue, lowCutValue, 1.01F, buffer);
               return true;
            default:
               // Any index outside 0 to 5 leaves the buffer unchanged and returns false.
               return false;
         }
      }

      @Override
      public final float readLevel(ConverterSet attr, int index) {
         // Uses the ConverterSet's secondaryConverter, not highCut's own converter.
         return attr.secondaryConverter.toPosition(this.highCut.getValue());
      }

      @Override
      public final float readPeak(ConverterSet attr, int index) {
         // Inverts the position, so a lowCut position of 0.25 reads as 0.75.
         return 1.0F - attr.primaryConverter.toPosition(this.lowCut.getValue());
      }

      @Override
      public final String getName() {
         return "";
      }

      @Override
      public final String getShortName() {
         return "";
      }

      private static BaseConverter buildFilterChoices() {
         // Pairs each type index from 0 to 5 with an entry from FilterTypes, in the same order as
         // the labels passed alongside this factory.
         LookupEntry[] entries = new LookupEntry[]{FilterTypes.create(12, 0), FilterTypes.create(11, 1), FilterTypes.create(9, 2), FilterTypes.create(10, 3), FilterTypes.create(7, 4), FilterTypes.create(8, 5)};
         return new LookupConverter("Type", entries);
      }

      public static final class ReleaseRange extends SuffixedParam {
         ReleaseRange() {
            super(20.0F, 4000.0F, 130.0F, "Release");
         }

         @Override
         public final String formatWithUnit(float v) {
            // Builds on formatNumber and only appends the " ms" suffix.
            return this.formatNumber(v) + " ms";
         }

         @Override
         public final String formatNumber(float v) {
            // Runs v through toValue before formatting, so callers pass the same input here and to
            // formatWithUnit.
            return Formats.formatDecimal(this.toValue(v), 0, false);
         }
      }

      public static final class AttackRange extends FormattedParam {
         AttackRange() {
            super(0.0F, 200.0F, 1.0F);
         }

         @Override
         public final String formatWithUnit(float v) {
            return this.formatNumber(v) + " ms";
         }

         @Override
         public final String formatNumber(float v) {
            // Like ReleaseRange, this converts v with toValue first and formats with 0 as the
            // digits argument.
            return Formats.formatDecimal(this.toValue(v), 0, false);
         }

         @Override
         public final String getLabel() {
            // The label comes from this override, whereas ReleaseRange passes its label to the
            // superclass constructor.
            return "Attack";
         }
      }
   }
}
