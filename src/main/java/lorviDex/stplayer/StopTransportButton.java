/*
 * Stop button labelled Stop, bound to an integer transport state: it is pressed only in state 6,
 * and any press sends command 25 with 2 whatever the value.
 */
package lorviDex.stplayer;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;
import lorviDex.usb3.StUsbPlayer;

public final class StopTransportButton extends ObservableFlag
{
	private final StUsbPlayer transport;

	@Override
	public final void dataChanged(Integer value, Object source, Object converter)
	{
		if (value == 6)
		{
			// super.setValue updates the flag without sending a command.
			super.setValue(Boolean.TRUE, this);
		}
		else
		{
			super.setValue(Boolean.FALSE, this);
		}
	}

	public StopTransportButton(Property<Integer> state, StUsbPlayer player)
	{
		super(state);
		this.transport = player;
		nameSource.setValue("Stop", this);
	}

	@Override
	public final void setValue(Boolean value, Object source)
	{
		transport.sendCommand((byte) 25, 2);
	}
}
