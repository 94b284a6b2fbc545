/*
 * Play/pause button bound to an integer transport state. States 7 and 8 show as pressed, labelled
 * Paused and Pause; any other state shows Play, unpressed.
 */
package lorviDex.stplayer;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;
import lorviDex.usb3.StUsbPlayer;

public final class PlayPauseButton extends ObservableFlag
{
	private final StUsbPlayer transport;

	@Override
	public final void setValue(Boolean value, Object source)
	{
		// A press with true sends command 21 with the current errorCode, then resets errorCode to
		// -1. Command 25 with 3 is sent for either value.
		if (value)
		{
			transport.sendCommand((byte) 21, transport.errorCode.getValue());
			transport.errorCode.setValue(-1, source);
		}
		transport.sendCommand((byte) 25, 3);
	}

	@Override
	public final void dataChanged(Integer value, Object source, Object converter)
	{
		switch (value)
		{
			case 7:
			{
				nameSource.setValue("Paused", source);
				super.setValue(Boolean.TRUE, this);
			}
			break;
			case 8:
			{
				nameSource.setValue("Pause", source);
				super.setValue(Boolean.TRUE, this);
			}
			break;
			default:
			{
				nameSource.setValue("Play", source);
				super.setValue(Boolean.FALSE, this);
			}
			break;
		}
	}

	public PlayPauseButton(Property<Integer> state, StUsbPlayer player)
	{
		super(state);
		transport = player;
	}
}
