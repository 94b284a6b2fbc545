/*
 * Boolean view of whether item is in a list. True adds the item if absent, false removes one
 * occurrence, and then the stored flag is updated and listeners hear of it.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import java.util.List;

public final class ListMembershipBinding<T> extends BaseProperty<Boolean> {

	private final List<T> items;
	private final T item;

	public ListMembershipBinding(List<T> items, T item) {
		super(Boolean.FALSE);
		this.items = items;
		this.item = item;

		// Syncs the flag with what the list holds at construction.
		setMembership(items.contains(item), null);
	}

	@Override
	public void setValue(Boolean value, Object sender) {
		setMembership(value, sender);
	}

	private void setMembership(Boolean and, Object sender) {
		if (and) {
			if (!items.contains(item)) {
				items.add(item);
			}
		} else {
			items.remove(item);
		}
		super.setValue(and, sender);
	}

}
