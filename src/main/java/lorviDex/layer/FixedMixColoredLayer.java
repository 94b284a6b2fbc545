/*
 * A coloured layer that sets every added item's override value to -99 before the inherited scope
 * handling, which may change it to -1.
 */
package lorviDex.layer;

import lorviDex.node.Item;
import lorviDex.mixer.MixerBase;

final class FixedMixColoredLayer extends ColoredLayer {

	final ColoredLayerFactory parent;
	
	FixedMixColoredLayer(ColoredLayerFactory parent, MixerBase context) {
		super(context);
		this.parent = parent;
	}
	
	@Override
	public final void addItem(Item item) {
		item.overrideValue = -99;
		super.addItem(item);
	}

}
