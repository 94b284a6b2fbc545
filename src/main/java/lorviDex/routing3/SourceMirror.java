/*
 * Presents the RtaSourceSetting shifted flag as a boolean property that can be read and written.
 * It copies the flag whenever the setting reports a change, and writes from elsewhere push the new
 * flag into the setting.
 */
package lorviDex.routing3;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

// Mirror property needs to reflect the actual "shifted" state of the real property
public final class SourceMirror extends BaseProperty<Boolean> implements ChangeListener {
	private final RtaSourceSetting setting;

	@Override
	public final void setValue(Boolean data, Object origin) {
		super.setValue(data, origin);

		// Updates that come from dataChanged carry this object as origin and stop here, so they
		// are not sent back to the setting.
		if (origin == this)
			return;

		setting.setShifted(data.booleanValue());
	}

	public SourceMirror(RtaSourceSetting setting) {
		super(false);
		this.setting = setting;
		// Registers for the setting's change notifications, which drive dataChanged.
		setting.addListener(this);
	}

	public final void dataChanged(Object source, Object oldValue, Object origin) {
		setValue(setting.shifted, this);
	}
}
