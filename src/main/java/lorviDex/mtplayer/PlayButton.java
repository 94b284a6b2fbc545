/*
 * Transport button bound to the player's file state: dataChanged maps state codes to a pressed
 * flag and a label, while any press, whatever its value, only calls setPlayLevel(3).
 */
package lorviDex.mtplayer;

import lorviDex.binding4.ObservableFlag;
import lorviDex.usb3.MtUsbPlayer;

public final class PlayButton extends ObservableFlag
{
	private final MtUsbPlayer player;

	@Override
	public final void dataChanged(Integer value, Object source, Object origin)
	{
		// State 5 shows Paused, 6 Playing and 7 Play, all pressed; any other code shows Play,
		// unpressed. Calling super means these updates send no command.
		switch (value)
		{
			default:
			{
				nameSource.setValue("Play", source);
				super.setValue(Boolean.FALSE, source);
			}
			break;
			case 5:
			{
				super.setValue(Boolean.TRUE, source);
				nameSource.setValue("Paused", source);
			}
			break;
			case 6:
			{
				super.setValue(Boolean.TRUE, source);
				nameSource.setValue("Playing", source);
			}
			break;
			case 7:
			{
				super.setValue(Boolean.TRUE, source);
				nameSource.setValue("Play", source);
			}
			break;
		}
	}

	public PlayButton(MtUsbPlayer player)
	{
		super(player.file);
		this.player = player;
	}

	@Override
	public final void setValue(Boolean value, Object source)
	{
		player.setPlayLevel(3);
	}
}
