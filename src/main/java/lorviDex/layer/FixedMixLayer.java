package lorviDex.layer;

import lorviDex.node.Item;
import lorviDex.mixer.MixerBase;

/**
 * A FilteredLayer that marks every added item with the -99 override value before
 * it is passed on to the scope filtering.
 * 
 * @see FilteredLayer
 * @see ChannelLayer
 */
final class FixedMixLayer extends FilteredLayer {

	final DefaultLayerFactory parent;
	
	FixedMixLayer(DefaultLayerFactory parent, MixerBase context) {
		super(context);
		this.parent = parent;
	}
	
	/**
	 * The -99 set here is kept only for items outside a restricted scope; scoped channels get -1
	 * and scope members keep their value.
	 */
	@Override
	public final void addItem(Item item) {
		item.overrideValue = -99;
		super.addItem(item);
	}
}
