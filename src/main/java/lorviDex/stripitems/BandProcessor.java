/*
 * Builds a four-band parametric EQ for a strip and draws the response of one band at a time. The
 * constructor creates one boolean switch under the block index, registers it with the strip's
 * lookup, and fills the band array with a first band, two middle bands and a last band, each given
 * this object as its control. process picks a band by its int argument, converts that band's
 * frequency, gain and Q through their converters, and passes them to the fill method that matches
 * the band's type.
 */
package lorviDex.stripitems;

import lorviDex.binding2.NotBinding;
import lorviDex.dev.offset.Offset420Block;
import lorviDex.converter.BaseConverter;
import lorviDex.eq.ParametricBand;
import lorviDex.filter.BandResponse;
import lorviDex.channels2.DynamicsCurve;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.strips.AbstractStrip;

public final class BandProcessor extends DynamicsCurve {
   public BandProcessor(AbstractStrip channel, Offset420Block block) {
      PropertyFactory connector = channel.target.connector;
      // The stored switch defaults to false, and process returns true whenever it is false.
      Property enabled = connector.createBoolean(block.getIndex() + "/4099", false);
      channel.lookup.register(enabled);
      peqEnabled = enabled;
      bands = new ParametricBand[4];

      for(int i = 0; i < bands.length; ++i) {
         ParametricBand target;
         // Index 0 gets EqFirstBand and index 3 (bands.length - 1) gets EqLastBand, each with its
         // own type list; indices 1 and 2 are plain EqBand, whose constructor sets no type, and
         // process falls back to 0, the peak curve, when type is null.
         if (i == 0) {
            target = new EqFirstBand(channel, i, block, this);
         } else if (i + 1 == bands.length) {
            target = new EqLastBand(channel, i, block, this);
         } else {
            target = new EqBand(channel, i, block, this);
         }

         bands[i] = target;
      }

   }

   @Override
   public boolean process(BandResponse set, float[] scale, int canvasWidth, boolean active) {
      // canvasWidth is used as the band index, so it must be 0 to 3; any other value throws
      // ArrayIndexOutOfBoundsException.
      ParametricBand cur = bands[canvasWidth];
      int type;
      if (cur.type != null) {
         type = cur.type.getValue();
      } else {
         type = 0;
      }

      BaseConverter qConv = cur.q.getConverter2();
      BaseConverter fConv = cur.freq.getConverter2();
      BaseConverter gConv = cur.gain.getConverter2();
      // Each stored value goes through toNormalized and back through toValue of the same converter
      // before it is drawn.
      float p = fConv.toValue(fConv.toNormalized(cur.freq.getValue()));
      float g = gConv.toValue(gConv.toNormalized(cur.gain.getValue()));
      float q = qConv.toValue(qConv.toNormalized(cur.q.getValue()));
      // Shelf curves use a frequency shifted by 0.28 decades
      switch(type) {
         case 0:
            set.fillPeak(p, g, q, scale, 0.6f);
            break;
         case 1:
            // Example: p = 1000 gives log10 = 3, so the shelf is drawn at 10^3.28, about 1905;
            // case 2 with the same p uses 10^2.72, about 525.
            set.fillShelf((float)Math.pow(10.0, Math.log10(p) + 0.28), g, 0.6f, scale);
            break;
         case 2:
            set.fillShelfAlt((float)Math.pow(10.0, Math.log10(p) - 0.28), g, 0.6f, scale);
            break;
         case 3:
            set.fillSecondOrder(p, scale);
            break;
         // A type outside 0 to 4 matches no case, so nothing is filled, but the return value is
         // still computed.
         case 4:
            set.fillLowPassQ(p, scale, 1.0f);
      }

      // True when the stored switch is false or when active is set.
      return !peqEnabled.getValue() || active;
   }
}
