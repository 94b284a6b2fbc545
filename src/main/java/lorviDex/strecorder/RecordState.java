/*
 * Recorder record button labelled Rec, pressed in states 5 and 6; a press of either value calls
 * setRecordLevel(4).
 */
package lorviDex.strecorder;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;
import lorviDex.usb3.StUsbRecorder;

public final class RecordState extends ObservableFlag
{
	private final StUsbRecorder controller;

	@Override
	public final void dataChanged(Integer value, Object source, Object converter)
	{
		int i = value;
		// Going through super means the state change does not itself call setRecordLevel.
		super.setValue((i == 5 || i == 6), this);
	}

	public RecordState(Property<Integer> state, StUsbRecorder recorder)
	{
		super(state);
		this.controller = recorder;
		nameSource.setValue("Rec", null);
	}

	@Override
	public final void setValue(Boolean value, Object source)
	{
		controller.setRecordLevel(4);
	}
}
