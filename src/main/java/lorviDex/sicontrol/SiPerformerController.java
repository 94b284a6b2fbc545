/*
 * Keeps a channel's gain-stage bindings in step with its source selector. The constructor
 * registers as a listener on sourceSelect and applies the current mode, each change calls setMode,
 * and onInactive removes the listener. setMode first retunes the level converter's range and
 * label, then binds level and enabled, level alone, or nothing. A channel without a preamp is
 * bound to empty settings and never listens.
 */
package lorviDex.sicontrol;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.channel9.GainStage;
import lorviDex.dynamics9.LabelledRangeParam;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.ChangeListener;

public final class SiPerformerController extends ActiveBinding implements ChangeListener {
	private final GainStage parent;

	@Override // ChangeListener
	public final void dataChanged(Object value, Object previous, Object source) {
		setMode((Integer) value);
	}

	public SiPerformerController(Channel unit) {
		if(unit.preamp == null) {
			// Channel has no gain stage
			setValue(new ChannelSettings(), null);
			// A null parent makes onInactive return early, since no listener was added.
			parent = null;
		}
		else {
			parent = (GainStage) unit.preamp;
			parent.sourceSelect.addListener(this);
			setMode(parent.sourceSelect.getValue());
		}
	}

	@Override
	public final void onInactive() {
		if(parent == null) return;

		parent.sourceSelect.removeListener(this);
	}

	private void setMode(Integer mode) {
		((LabelledRangeParam) parent.level.getConverter2()).setPreset(mode);

		switch(mode) {
		case 2: case 3: case 4: case 5: case 6:
			setValue(new ChannelSettings(parent.level, parent.enabled), null);
		break;
		case 7: // Trim
			// Trim mode binds the level with no enabled control.
			setValue(new ChannelSettings(parent.level, null), null);
		break;

		case 0: case 8: case 12:
		case 1: case 9: case 10: case 11:
		default:
			setValue(new ChannelSettings(), null);
		break;
		}
	}

}
