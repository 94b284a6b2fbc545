/*
 * Adds a boolean-parameter helper that InputStrip.createEnabled and MasterStrip.build both use to
 * bind a channel's enabled property.
 */
package lorviDex.du;

import lorviDex.property.Property;
import lorviDex.convert.Converters;
import lorviDex.binding2.ChangeOnlyBooleanBinding;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.mixer2.MixerModel;

public abstract class BoolParamStrip
    extends ChannelStrip<MixerModel> {

  public BoolParamStrip(ChannelSetBuilder<MixerModel> factory) {
    super(factory);
  }

  /**
   * Binds id through lookup with false as the default, converting values with Converters.BOOLEAN.
   */
  final Property<Boolean> createBoolParam(String id) {
    return new ChangeOnlyBooleanBinding(lookup, id, false, Converters.BOOLEAN);
  }
}
