package lorviDex.layer;

import lorviDex.node.Item;
import lorviDex.mixer.MixerBase;
import lorviDex.scope.ScopeSelection;

/**
 * A ChannelLayer subclass which marks all items that don't belong to a particular mixer's 
 * configured scope. It is the base of the other layer types.
 * @see ScopeSelection
 */
public class FilteredLayer extends ChannelLayer {

	private final MixerBase<?> context;
	
	public FilteredLayer(MixerBase<?> context) {
		this.context = context;
	}
	
	@Override
	public void addItem(Item item) {
		ScopeSelection scope = context.config;
		// When the scope is unrestricted, every item is added unchanged.
		if(!scope.scope.containsAll()) {
			// Items inside the scope keep their own value; items whose source is a scoped channel
			// get -1, and every other item gets -99.
			if(scope.scope.contains(item.getValue())) {
				// this channel belongs to our scope
				super.addItem(item);
				return;
			} else {
				for(Integer i : scope.scope) {
					if(context.getChannelAt(i) == item.source) {
						// the item's source is one of the scoped channels
						item.overrideValue = -1;
						super.addItem(item);
						return;
					}
				}
				item.overrideValue = -99;
			}
		}
		super.addItem(item);
	}
}
