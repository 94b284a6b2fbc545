/*
 * Primary-chain binding that returns releaseTime after casting the given ChannelParams to
 * Compressor, so params of any other type throw ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.PrimaryChainBinding;
import lorviDex.stripitems.Compressor;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class ReleaseTimeReader extends PrimaryChainBinding {

	final ChannelSchema owner;

	ReleaseTimeReader(ChannelSchema parent) {
		owner = parent;
	}

	@Override public final Property<?> compute(ChannelParams p) {
		return ((Compressor) p).releaseTime;
	}
}
