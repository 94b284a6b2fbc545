/*
 * Record button labelled Rec, bound to the player's file state: it is pressed for states 7 and 8,
 * and any press sends setPlayLevel(4).
 */
package lorviDex.mtplayer;

import lorviDex.binding4.ObservableFlag;
import lorviDex.usb3.MtUsbPlayer;

public final class RecordButton extends ObservableFlag
{
	private final MtUsbPlayer player;

	@Override
	public final void dataChanged(Integer value, Object source, Object origin)
	{
		switch (value)
		{
			case 7:
			case 8:
			{
				// Calling super skips the override, so state updates send no command.
				super.setValue(Boolean.TRUE, null);
			}
			break;
			default:
			{
				super.setValue(Boolean.FALSE, null);
			}
			break;
		}
	}

	public RecordButton(MtUsbPlayer player)
	{
		super(player.file);
		this.player = player;
		nameSource.setValue("Rec", null);
	}

	@Override
	public final void setValue(Boolean value, Object source)
	{
		player.setPlayLevel(4);
	}
}
