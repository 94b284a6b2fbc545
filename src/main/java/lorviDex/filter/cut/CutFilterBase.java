/*
 * Holds the low-cut frequency, high-cut frequency and enabled properties, which subclasses fill in
 * their constructors. It presents them as a key filter of two bands that share the enabled flag.
 * It offers no key targets, and source and tap are null.
 */
package lorviDex.filter.cut;

import lorviDex.annotations2.Persisted;
import lorviDex.binding3.ParameterSource;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public class CutFilterBase implements KeySignalData {
  @Persisted
  public Property<Float> lowCutFreq;
  @Persisted
  public Property<Float> highCutFreq;
  @Persisted
  public Property<Boolean> enabled;

  @Override
  public final KeyedValue<ParameterSource>[] getKeyTargets() {
    return new KeyedValue[0];
  }

  @Override
  public Property<Integer> getSource() {
    return null;
  }

  @Override
  public Property<Integer> getTap() {
    return null;
  }

  @Override
  public final BandSet getKeyFilter() {
    // A new BandSet is built on each call, but its bands wrap the same property objects, so edits
    // made through either side are shared.
    return new BandSet(enabled, new Band[] {
      new LowCutFilter(enabled, lowCutFreq),
      new HighCutFilter(enabled, highCutFreq)
    });
  }
}
