/*
 * Binding that ChannelSchema builds for key "dyn.knee"; compute returns src.getKnee() and keeps a
 * reference to the creating schema.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.PrimaryChainBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class LevelSelector extends PrimaryChainBinding
{
  final ChannelSchema schema;


  LevelSelector(ChannelSchema schema)
  {
    super();
    this.schema = schema;
  }

  /** {@inheritDoc} */
  @Override
  public final Property<?> compute(ChannelParams src)
  {
    return src.getKnee();
  }
}
