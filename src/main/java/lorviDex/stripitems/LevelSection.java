/*
 * LevelSection creates a strip's trim and invert properties. The nested LevelDetector builds a
 * high-pass filter from a switch, a frequency and a slope type, and draws its curve. process reads
 * the type and the frequency's normalized position, mirrors that position around the middle of the
 * range, and passes the result with a slope of 12, 18 or 24 to the response; type 3 uses a
 * position-based fill instead. readLevel scales the frequency position by the normalized value of
 * 2000, and readPeak is fixed at 0.5.
 */
package lorviDex.stripitems;

import lorviDex.binding2.NotBinding;
import lorviDex.dev.offset.Offset502Block;
import lorviDex.dev.offset.Offset640Index;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.FilterTypes;
import lorviDex.eq.HighPassFilter;
import lorviDex.filter.BandResponse;
import lorviDex.labels2.ConverterBinding;
import lorviDex.events.ValueListener;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.strips.AbstractStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

public final class LevelSection extends SourcedData {
   public LevelSection(AbstractStrip channel, Offset502Block block) {
      MixerBase object = channel.target;
      ValueListener owner = channel.lookup;
      // Trim defaults to 32768 with the level source's level converter.
      trim = object.connector.createFloat(block.getIndex() + "/4096", 32768f, object.levelSource.levelConverter);
      owner.register(trim);
      invert = object.connector.createBoolean(block.getIndex() + "/4097", false);
      owner.register(invert);
   }

   public static final class LevelDetector extends HighPassFilter {
      private final Property<Integer> typeParam;

      public LevelDetector(AbstractStrip channel, Offset640Index block) {
         final MixerBase object = channel.target;
         final PacketRegistry owner = channel.lookup;
         // The stored switch defaults to false, so the inverted enabled reads true until it is
         // set.
         Property<Boolean> enabled = object.connector.createBoolean(block.getIndex() + "/4097", false);
         this.enabled = new NotBinding(enabled);
         // Only the raw property is registered; the inverted view is not.
         owner.register(enabled);
         freq = object.connector.createFloat(block.getIndex() + "/4098", 16326f, object.levelSource.secondaryConverter);
         owner.register(freq);
         typeParam = new ConverterBinding(channel.lookup, block.getIndex() + "/4099", 0, LevelDetector::createTypeParam);
         owner.register(typeParam);
      }

      @Override
      public final boolean process(BandResponse set, float[] scale, int i, boolean active) {
         int mode = typeParam.getValue();
         BaseConverter conv = freq.getConverter2();
         // Offset from the middle of the range; for example, a normalized value of 0.7 gives 0.2,
         // which is drawn at 0.3.
         float slope = conv.toNormalized(freq.getValue()) - 0.5f;
         // Mode selects the cut slope in dB per octave
         switch(mode) {
            case 1:
               // 0.5 - slope equals 1 minus the normalized position, so cases 1, 2 and the default
               // all draw the frequency mirrored across the converter's range.
               set.fillHighPassReversed(conv.toValue(0.5f - slope), scale, 18);
               break;
            case 2:
               set.fillHighPassReversed(conv.toValue(0.5f - slope), scale, 24);
               break;
            case 3:
               // Type 3 passes the converter and the raw offset from the middle instead of a
               // mirrored frequency, with 18.
               set.fillHighPassByPosition(conv, slope, scale, 18);
               break;
            // Type 0 and any value outside 1 to 3 use 12.
            default:
               set.fillHighPassReversed(conv.toValue(0.5f - slope), scale, 12);
         }

         // True while the stored switch is false.
         return this.enabled.getValue();
      }

      @Override
      public float readPeak(ConverterSet context, int canvasWidth) {
         // Ignores both arguments.
         return 0.5f;
      }

      @Override
      public float readLevel(ConverterSet context, int canvasWidth) {
         // Example: if 2000 normalizes to 0.6 and freq sits at 0.5 of its range, the result is
         // 0.3.
         return context.secondaryConverter.toNormalized(2000f) * freq.getConverter2().toNormalized(freq.getValue());
      }

      static BaseConverter createTypeParam() {
         return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(24, 0), FilterTypes.create(25, 1), FilterTypes.create(26, 2), FilterTypes.create(21, 3)});
      }

      @Override
      public Property<Integer> getType() {
         return typeParam;
      }
   }
}
