/*
 * Binding that ChannelSchema builds for key "dyn.mode"; compute returns src.getSlope() and keeps a
 * reference to the creating schema.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.PrimaryChainBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class InputSelector extends PrimaryChainBinding
{
  final ChannelSchema schema;


  InputSelector(ChannelSchema schema)
  {
    super();
    this.schema = schema;
  }

  /** {@inheritDoc} */
  @Override
  public final Property<?> compute(ChannelParams src)
  {
    return src.getSlope();
  }
}
