/*
 * Binding for the gate.hold key: a SecondaryChainBinding whose compute returns the attack property
 * from ChannelParams, keeping a reference to its creating factory.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.SecondaryChainBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final 
class GateHoldParam extends SecondaryChainBinding {
	final ChannelParamTree factory;
	GateHoldParam( ChannelParamTree owner ) {
		this.factory = owner;
		}
	@Override
	public final 
	Property<?> compute( ChannelParams cd ) {
		return cd.getAttack();
		}
	}// GateHoldParam
