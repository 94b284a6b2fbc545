/*
 * Builds a cut filter whose three properties are connector parameters. Their addresses start from
 * the block that follows the given offset block. Each property is registered with the strip's
 * listener, and the stored enabled flag is the device's disabled flag wrapped in a NotBinding.
 */
package lorviDex.filter.cut;

import lorviDex.binding2.NotBinding;
import lorviDex.dev.offset.Offset350Block;
import lorviDex.dev.offset.Offset790Block;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.strips.AbstractStrip;

public final class CutFilterChannelA extends CutFilterBase {
  public CutFilterChannelA(AbstractStrip strip, Offset350Block block) {
    MixerBase mixerBase = strip.target;
    ValueListener listener = strip.lookup;

    // Addresses come from the following block, not the one passed in.
    Offset790Block offsetBlock = block.getNext();
    // strip.context must be a DynamicsParameters, or this cast throws. It supplies the lowcut and
    // highcut arguments used below.
    DynamicsParameters parameters = (DynamicsParameters) strip.context;

    // The path joins the block index and a suffix; for example, index 3 gives "3/4104".
    lowCutFreq = mixerBase.connector.createFloat(offsetBlock.getIndex() + "/4104", 10699.0F, parameters.lowcut);
    listener.onRemoved(lowCutFreq);
    highCutFreq = mixerBase.connector.createFloat(offsetBlock.getIndex() + "/4105", 56622.0F, parameters.highcut);
    listener.onRemoved(highCutFreq);
    Property<Boolean> disabled = mixerBase.connector.createBoolean(offsetBlock.getIndex() + "/4099", false);
    listener.onRemoved(disabled);
    // enabled is not a connector parameter but a NotBinding over the disabled flag.
    enabled = new NotBinding(disabled);
  }
}
