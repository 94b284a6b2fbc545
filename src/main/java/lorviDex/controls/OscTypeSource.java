/*
 * Presents the oscillator's first frequency as a source that is active while freqSelect is false.
 */
package lorviDex.controls;

import lorviDex.binding2.NotBinding;
import lorviDex.channel12.ChannelControls;
import lorviDex.property.Property;

final class OscTypeSource implements ChannelControls.Channel {
    final OscControls owner;
    
    OscTypeSource(OscControls osc) {
      this.owner = osc;
    }
    
    public final Property<Float> getValue() {
      return this.owner.freq1;
    }
    
    public final Property<Boolean> getOn() {
      // A new inverting binding is made on each call.
      return new NotBinding(this.owner.freqSelect);
    }
  }
