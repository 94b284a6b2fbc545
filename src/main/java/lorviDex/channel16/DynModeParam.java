/*
 * Binding for the dyn.mode key: a PrimaryChainBinding whose compute returns the slope property
 * from ChannelParams, keeping a reference to its creating factory.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.PrimaryChainBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final 
class DynModeParam extends PrimaryChainBinding {
	final ChannelParamTree factory;
	DynModeParam( ChannelParamTree owner ) {
		this.factory = owner;
		}
	@Override
	public final 
	Property<?> compute( ChannelParams cd ) {
		return cd.getSlope();
		}
	}// DynModeParam
