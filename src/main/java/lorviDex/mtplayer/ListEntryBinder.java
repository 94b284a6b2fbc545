/*
 * String property that follows the player's errorCode property. It reads each new value as an
 * index into entryAdapter and copies that entry.
 */
package lorviDex.mtplayer;

import lorviDex.collect.ObservableArrayList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.usb3.MtUsbPlayer;

public final class ListEntryBinder extends BaseProperty<String> implements ChangeListener
{
	private final MtUsbPlayer player;

	@Override
	public final void dataChanged(Object value, Object source, Object origin)
	{
		int index = (Integer) value;
		ObservableArrayList entryAdapter = player.entryAdapter;

		// An index outside 0..size-1, such as -1, keeps the previous string.
		if (index >= 0 && index < entryAdapter.size())
		{
			setValue((String) entryAdapter.get(index), source);
		}
	}

	public ListEntryBinder(MtUsbPlayer player)
	{
		super("");
		this.player = player;
		player.errorCode.addListener(this);
	}
}
