/*
 * Secondary-chain binding that maps a ChannelParams to its attack property via getAttack, keeping
 * the ChannelSchema that created it.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.SecondaryChainBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class AttackReader extends SecondaryChainBinding {

	final ChannelSchema owner;

	AttackReader(ChannelSchema parent) {
		owner = parent;
	}

	@Override public final Property<?> compute(ChannelParams p) {
		return p.getAttack();
	}
}
