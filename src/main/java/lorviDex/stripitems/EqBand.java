/*
 * Creates the frequency, gain and Q properties of one parametric band at addresses offset by the
 * band index, and registers each with the strip's lookup.
 */
package lorviDex.stripitems;

import lorviDex.dev.offset.Offset420Block;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.ParametricBand;
import lorviDex.buffer2.FixedPoint;
import lorviDex.parameter.PeqControl;

public class EqBand extends ParametricBand {
   EqBand(ChannelBuilder<?> channel, int index, Offset420Block block, PeqControl set) {
      super(index, set);
      ConverterSet conv = channel.context;
      // The default frequency rises by 9244.5 per band: index 0 gives 16326, 1 gives 25570.5, 2
      // gives 34815, 3 gives 44059.5.
      freq = channel.target.connector.createFloat(block.getIndex() + "/" + (4106 + index), (float) index / 4f * 36978f + 16326f, conv.secondaryConverter);
      channel.lookup.register(freq);
      // Gain uses 4102 + index, frequency 4106 + index and Q 4110 + index, so four bands fill 4102
      // to 4113 without overlap.
      gain = channel.target.connector.createFloat(block.getIndex() + "/" + (4102 + index), FixedPoint.toFixed(0f), conv.primaryConverter);
      channel.lookup.register(gain);
      q = channel.target.connector.createFloat(block.getIndex() + "/" + (4110 + index), 13f, conv.bandSet);
      channel.lookup.register(q);
   }
}
