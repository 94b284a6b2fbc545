/*
 * Holds a channel's comma-separated tag string as the property "<key>.tags", with an empty
 * default, and splits it into an array on request.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import lorviDex.property.Property;

public final class TagList
{
	public final Property<String> tags;

	public TagList(BaseChannel ch)
	{
		this.tags=
			ch.target.connector.createString(ch.getKey()+".tags","");
		ch.lookup.onRemoved(this.tags);
	}

	public final String[] getTags()
	{
		// Splitting "" returns {""}, not an empty array. Trailing empty pieces are dropped, so
		// "a,b," gives {"a","b"}.
		return this.tags.getValue().split(",");
	}
}
