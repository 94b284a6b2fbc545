/*
 * Builds the same three connector-backed properties as the other channel filter. The path prefix
 * comes from a new Offset200Index made from the given block's index. Each property is registered
 * with the strip's listener, and the enabled flag is wrapped in a NotBinding.
 */
package lorviDex.filter.cut;

import lorviDex.binding2.NotBinding;
import lorviDex.dev.offset.Offset200Index;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.strips.AbstractStrip;

public final class CutFilterChannelB extends CutFilterBase {
  public CutFilterChannelB(AbstractStrip strip, Offset200Index block) {
    MixerBase mixer = strip.target;
    ValueListener listener = strip.lookup;

    // A new index object is built from the block's index rather than using the block itself.
    Offset200Index offsetIndex = new Offset200Index(block.index);
    DynamicsParameters parameters = (DynamicsParameters) strip.context;

    // This uses the same suffixes and arguments as the other channel filter. Only the prefix, for
    // example "5/4104" for index 5, differs.
    lowCutFreq = mixer.connector.createFloat(offsetIndex.getIndex() + "/4104", 10699.0F, parameters.lowcut);
    listener.onRemoved(lowCutFreq);
    highCutFreq = mixer.connector.createFloat(offsetIndex.getIndex() + "/4105", 56622.0F, parameters.highcut);
    listener.onRemoved(highCutFreq);
    Property<Boolean> disabled = mixer.connector.createBoolean(offsetIndex.getIndex() + "/4099", false);
    listener.onRemoved(disabled);
    enabled = new NotBinding(disabled);
  }
}
