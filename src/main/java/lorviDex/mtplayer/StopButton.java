/*
 * Stop button labelled Stop, bound to the player's file state: it is pressed for states 3 and 4,
 * and any press sends setPlayLevel(2) whatever value is requested.
 */
package lorviDex.mtplayer;

import lorviDex.binding4.ObservableFlag;
import lorviDex.usb3.MtUsbPlayer;

public final class StopButton extends ObservableFlag
{
	private final MtUsbPlayer player;

	@Override
	public final void dataChanged(Integer value, Object source, Object origin)
	{
		switch (value)
		{
			case 3:
			case 4:
			{
				// Going through super keeps a state update from sending a stop command.
				super.setValue(Boolean.TRUE, source);
			}
			break;
			default:
			{
				super.setValue(Boolean.FALSE, source);
			}
			break;
		}
	}

	public StopButton(MtUsbPlayer player)
	{
		super(player.file);
		this.player = player;
		nameSource.setValue("Stop", null);
	}

	@Override
	public final void setValue(Boolean value, Object source)
	{
		player.setPlayLevel(2);
	}
}
