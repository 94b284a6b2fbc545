/*
 * Config data attached to a SelfTap. It keeps a reference to its owner, and both of its adapter
 * getters return null.
 */
package lorviDex.channel7;

import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

final class SelfTapData extends ConfigData
{
	final FilterTap.SelfTap owner;

	SelfTapData(FilterTap.SelfTap owner)
	{
		this.owner=owner;
	}

	@Override
	public Property<Integer> getRawIconAdapter()
	{
		return null;
	}

	@Override
	public Property<Integer> getPreSourceAdapter()
	{
		return null;
	}
}
