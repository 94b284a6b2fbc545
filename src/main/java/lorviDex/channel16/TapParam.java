/*
 * Binding for a send's tap field: the send index goes to IndexedBinding's constructor, and compute
 * returns the tap property of the given Send.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.IndexedBinding;
import lorviDex.channel2.Send;
import lorviDex.property.Property;

final 
class TapParam extends IndexedBinding {
	final ChannelParamTree factory;
	TapParam( ChannelParamTree owner, int key ) {
		super( key );
		this.factory = owner;
		}
	@Override
	public final 
	Property<?> compute( Send send ) {
		return send.tap;
		}
	}// TapParam
