/*
 * Presents the oscillator's second frequency as a source that is active while freqSelect is true.
 */
package lorviDex.controls;

import lorviDex.channel12.ChannelControls;
import lorviDex.property.Property;

final class OscFrequencySource implements ChannelControls.Channel {
    final OscControls owner;
    
    OscFrequencySource(OscControls osc) {
      this.owner = osc;
    }
    
    public final Property<Float> getValue() {
      return this.owner.freq2;
    }
    
    public final Property<Boolean> getOn() {
      return this.owner.freqSelect;
    }
  }
