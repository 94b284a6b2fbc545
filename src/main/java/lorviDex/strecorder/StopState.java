/*
 * Recorder stop button labelled Stop, pressed only in state 4; a press of either value calls
 * setRecordLevel(2).
 */
package lorviDex.strecorder;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;
import lorviDex.usb3.StUsbRecorder;

public final class StopState extends ObservableFlag
{
	private final StUsbRecorder controller;

	@Override
	public final void dataChanged(Integer value, Object source, Object converter)
	{
		// It is released in state 6, when PlayState is pressed.
		super.setValue(((int) value == 4), this);
	}

	public StopState(Property<Integer> state, StUsbRecorder recorder)
	{
		super(state);
		this.controller = recorder;
		nameSource.setValue("Stop", null);
	}

	 @Override
	 public final void setValue(Boolean value, Object source)
	 {
		 controller.setRecordLevel(2);
	 }
}
