/*
 * Binding for the dyn.knee key: a PrimaryChainBinding whose compute returns the knee property from
 * ChannelParams, keeping a reference to its factory.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.PrimaryChainBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final 
class KneeParam extends PrimaryChainBinding {
	final ChannelParamTree factory;
	KneeParam( ChannelParamTree owner ) {
		this.factory = owner;
		}
	@Override
	public final 
	Property<?> compute( ChannelParams cd ) {
		return cd.getKnee();
		}
	}// KneeParam
