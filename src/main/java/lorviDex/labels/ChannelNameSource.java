/*
 * Supplies a channel's display label as a read-only binding value. It reads the integer held by
 * the inherited source and looks up the matching Item in a GroupList, narrowing the search by a
 * row number from observer when one is set. It returns "Unknown" when nothing matches, and it
 * ignores writes.
 */
package lorviDex.labels;

import lorviDex.binding2.AbstractBinding;
import lorviDex.property.Property;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.util.Pair;

public class ChannelNameSource extends AbstractBinding
{
	/**
	 * Optional group selector; when set, subscribing also listens to it, so getValue should be
	 * re-read when it changes.
	 */
	protected Property<Integer> observer = null;
	private final GroupList table;

	public ChannelNameSource(GroupList table)
	{
		super(null);
		this.table = table;
	}

	@Override
	public void subscribeToSource()
	{
		super.subscribeToSource();
		if (observer != null) observer.addListener(this);
	}

	@Override
	public void unsubscribeFromSource()
	{
		super.unsubscribeFromSource();
		if (observer != null) observer.removeListener(this);
	}

    @Override
	public final void setValue(Object value, Object soruce)
	{
	}

    @Override
	public final Object getValue()
	{
		Item item;
		if (observer != null)
		{
			int row = observer.getValue();
			// Both lookup paths cast source's value to Integer, so the source must hold an
			// Integer.
			Pair pair = table.findByGroupAndItem(row, (Integer) source.getValue());
			item = (pair != null) ? (Item)pair.second : null;
		}
		else
		{
			Pair pair = table.findByItemId((Integer) source.getValue());
			if (pair == null) return "Unknown";
			item = (Item)pair.second;
		}
		return (item != null) ? item.label : "Unknown";
	}

}
