/*
 * Adds per-item colours to the scope-filtered layer: loadItem applies a stored colour while
 * loading, and saveState writes the colour back into each saved entry. Only items whose source is
 * set but whose hasSource() is false carry a colour.
 */
package lorviDex.layer;

import lorviDex.config.ConfigGroup;
import lorviDex.node.Item;
import lorviDex.mixer.MixerBase;

public class ColoredLayer extends FilteredLayer {

	public ColoredLayer(MixerBase<?> context) {
		super(context);
	}
	
	@Override
	protected final void loadItem(Item item, ConfigGroup config) {
		int color = config.getOrDefault("color", -1, Integer.class);
		// -1, also the default when the key is absent, means no colour was stored, so the source's
		// colour is left as it is.
		if(color != -1) {
			if(item.source != null && !item.hasSource()) {
					item.source.config.colorField.setValue(color, this);
			}
		}
	}
	
	@Override
	public final ConfigGroup saveState() {
		ConfigGroup group = super.saveState();
		
		ConfigGroup[] items = group.getGroups("items");
		// Groups and items are paired by position, which holds because the parent writes one group
		// per item in list order.
		for(int i = 0; i < items.length; i++) {
			ConfigGroup item = items[i];
			Item ourItem = this.items.get(i);
			if(ourItem.source != null && !ourItem.hasSource()) {
				item.putInt("color", ourItem.source.config.colorField.getValue());
			}
		}
		return group;
	}
}
