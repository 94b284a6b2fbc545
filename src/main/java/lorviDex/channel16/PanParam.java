/*
 * Binding for a send's pan field: the send index goes to IndexedBinding's constructor, and compute
 * returns the pan property of the given Send.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding.IndexedBinding;
import lorviDex.channel2.Send;
import lorviDex.property.Property;

final 
class PanParam extends IndexedBinding {
	final ChannelParamTree factory;
	PanParam( ChannelParamTree owner, int key ) {
		super( key );
		this.factory = owner;
		}
	@Override
	public final 
	Property<?> compute( Send send ) {
		return send.pan;
		}
	}// PanParam
