/*
 * Edits one controller of a MIDI device. initialize resolves the device from the device index and
 * the controller from the controller index, then picks a mapping screen that matches the
 * controller's type and shows it. Both indices are written by saveState and read back by loadState
 * under the same keys. The New Action menu entry, key 13, opens an action editor up to the
 * controller's action limit. isFinished warns once when another controller of the same device has
 * this controller's name.
 */
package lorviDex.midi2;

import lorviDex.action.ActionEditor;
import lorviDex.config.ConfigGroup;
import lorviDex.controller.ButtonController;
import lorviDex.controller.Controller;
import lorviDex.controller.FaderController;
import lorviDex.controller.RotaryController;
import lorviDex.controls.label.LabelMapping;
import lorviDex.controls.mapping.AbstractMapping;
import lorviDex.controls.mapping.ButtonMapping;
import lorviDex.controls.mapping.FaderMapping;
import lorviDex.controls.mapping.IncrementMapping;
import lorviDex.controls.toggle.ModeMapping;
import lorviDex.controls2.MixerButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.menu4.MenuGroup;
import lorviDex.midimap.MidiDevice;
import lorviDex.runtime.FrameLoop;
import lorviDex.activity.Activity2;
import lorviDex.surface.LcdDisplay;
import lorviDex.ui2.DialogPanel;

public final class MidiControllerPage2 extends Activity2 {

	private MidiDevice device;
	private Controller controller;
	private AbstractMapping mapping;
	/**
	 * Set once the user accepts the duplicate-name warning, so later calls to isFinished skip the
	 * check.
	 */
	private boolean warningConfirmed = false;

	private int controllerIndex;
	private int deviceIndex;

	public MidiControllerPage2(FrameLoop l, int devIdx, int controllerIndex) {
		super(l, 37);
		this.controllerIndex = controllerIndex;
		this.deviceIndex = devIdx;
	}

	@Override
	public final boolean isFinished() {
		// The check runs only when initialize found a controller and the warning has not yet been
		// accepted.
		if (!warningConfirmed && this.controller != null) {
			// confirm with user:
			MidiDevice myDevice = this.device;
			Controller myController = this.controller;
			boolean conflict = false;
			for (Controller c : myDevice.events) {
				// The identity test keeps the controller from counting as its own duplicate.
				if (c != myController && c.name.equals(myController.name)) {
					conflict = true;
					break;
				}
			}

			if (conflict) {
				DialogPanel pro = new DialogPanel(navigator);
				pro.setTitle("Warning");
				pro.setMessage("Controller name is already in use!\nContinue?");
				pro.setOkButton("Yes",
						this::onWarningConfirmed);
				pro.setCancelButton("No",
						null);
				pro.attachRows();
				// The dialog is shown and true is returned. Choosing Yes marks the warning
				// confirmed and goes back, so the next call returns false.
				return true;
			}
			return false;
		}

		return false;
	}

	private final void onWarningConfirmed(int i) {
		warningConfirmed = true;
		navigator.goBack();
	}

	@Override
	public final void loadState(ConfigGroup config) {
		// Reads back the two keys that saveState writes.
		controllerIndex = config.removeInt("controllerIndex", controllerIndex);
		deviceIndex = config.removeInt("devIdx", deviceIndex);
	}

	@Override
	public final void initialize() {
		navigator.showMessage("Midi Controller");
		device = settings.handler.getPort(deviceIndex).context;
		controller = device.getEvent(controllerIndex);

		if (controller == null) {
			ParamBus.notify("Unknown controller: " + controllerIndex,
					0);
			navigator.goBack();
			return;
		}

		ActivityNavigator nav = navigator;
		AbstractMapping page = null;
		// The first matching type wins, so a controller that is an instance of several of these
		// classes gets the earliest mapping in the chain. A type outside the chain leaves page
		// null.
		if (controller instanceof MixerButton) {
			page = new ModeMapping(nav);
		} else if (controller instanceof FaderController) {
			page = new FaderMapping(nav);
		} else if (controller instanceof RotaryController) {
			page = new IncrementMapping(nav);
		} else if (controller instanceof ButtonController) {
			page = new ButtonMapping(nav);
		} else if (controller instanceof LcdDisplay) {
			page = new LabelMapping(nav);
		}
		mapping = page;

		if (page == null) {
			ParamBus.notify("No settings for this controller",
					0);
			navigator.goBack();
			return;
		}

		navigator.showError("Edit " + controller.name);

		// The mapping is pointed at the controller before it is put on screen.
		mapping.onTargetChanged(controller);
		navigator.showScreen(mapping);
	}

	@Override
	public final void finish() {
		if (mapping != null)
			mapping.dispose();
	}

	@Override
	public final void saveState(ConfigGroup config) {
		config.putInt("controllerIndex", controllerIndex);
		config.putInt("devIdx", deviceIndex);
	}

	@Override
	public final boolean consumeKey(int k) {
		switch (k) {
		case 13:
			Controller c = device.getEvent(controllerIndex);
			if (c == null)
				return false;

			// A controller already at its limit, for example 4 actions with maxActions 4, only
			// gets a notice, and the key still counts as consumed.
			if (c.getActions().size() >= c.maxActions()) {
				ParamBus.notify("Only " + c.maxActions() + " actions allowed",
						0);
				return true;
			}

			// The editor gets the device by name and the controller by index, not the objects
			// themselves.
			navigator.show(new ActionEditor(context, device.name, controllerIndex, -1,
					c.getInputKind(), c.getOutputKind()));
			break;
		default:
			return false;
		}
		return true;
	}

	@Override
	public final void buildMenu(MenuGroup m) {
		// Entry id 13 is the key that consumeKey handles to open the action editor.
		m.addEntry(13, "New Action", 19, 0);
	}

}
