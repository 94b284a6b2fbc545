/*
 * Binding for ChannelSchema key "dyn.parallel"; compute casts src to Compressor and returns
 * gateEnabled, so any other src throws ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.PrimaryChainBinding;
import lorviDex.stripitems.Compressor;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class OSelector extends PrimaryChainBinding
{
  final ChannelSchema schema;

  OSelector(ChannelSchema schema)
  {
    super();
    this.schema = schema;
  }

  /** {@inheritDoc} */
  @Override
  public final Property<?> compute(ChannelParams src)
  {
    return ((Compressor)src).gateEnabled;
  }
}
