/*
 * Maps a button's on/off input onto the action list in one of three modes and sends the resulting
 * state back out as MIDI. applyValue drives the actions according to buttonMode, then calls
 * sendOutput on press or on release depending on outputMode. sendOutput sends outputValue while
 * the actions are active and 0 while they are not.
 */
package lorviDex.controller;

import lorviDex.settings.Settings;
import lorviDex.context.Context2;
import lorviDex.transport3.DeviceSession;

public class ButtonController extends Controller {
    /**
     * Indexed by buttonMode: 0 toggle, 1 momentary, 2 momentary inverted, matching the cases in
     * applyValue.
     */
    public static final String[] MODE_NAMES = {
            "Toggle", "Momentary", "Momentary inv."};

    public int outputValue = 127;         // Value to send through MIDI (toggle logic)
    public int buttonMode = 0;            // Toggle / Momentary / Momentary inv.

    public ButtonController(Context2 context, DeviceSession host) {
        super(context, host);
        name = "Button";
        type = 2;
        // Output is sent on release (value 0) by default; see the end of applyValue.
        outputMode = 2;
    }

    @Override
    public void loadState(Settings state) {
        super.loadState(state);
        // Missing keys keep the current values, so a partial state leaves the constructor defaults
        // in place.
        outputValue = state.get("outputValue", outputValue);
        buttonMode = state.get("buttonMode", buttonMode);
    }

    @Override
    public void sendOutput() {
        int value = this.actions.isActive() ? this.outputValue: 0;
        // Note types (0 Note On, 1 Note Off, 4 Note On/Off): a zero value goes out both as note-on
        // with velocity 0 and as note-off, and a nonzero value as note-on only. For example, with
        // outputValue 127 and inactive actions, both messages carry 0.
        if (eventType == 0 || eventType == 1 || eventType == 4) {
            if (value == 0) {
                sendMidi(0, this.channel, this.paramA, value);
                sendMidi(1, this.channel, this.paramA, value);
            } else {
                sendMidi(0, this.channel, this.paramA, value);
            }
        } else {
            // CC, PITCH
            sendMidi(eventType, this.channel, this.paramA, value);
        }
    }

    @Override
    protected final void saveExtraState(Settings state) {
        state.put("outputValue", this.outputValue);
        state.put("buttonMode", this.buttonMode);
    }

    @Override
    protected final void applyValue(int value) {
        switch (buttonMode) {
            // Only presses flip the state; the release (0) is ignored.
            case 0: { // Toggle
                if (value != 0) {
                    this.actions.pulse();
                }
                break;
            }
            // Actions stay active only while the button is held.
            case 1: { // Momentary
                if (value != 0) {
                    this.actions.handleToggle(true);
                } else if (value == 0) {
                    this.actions.handleToggle(false);
                }
                break;
            }
            // Reversed: actions are active only while the button is up.
            case 2: { // Momentary inv.
                if (value != 0) {
                    this.actions.handleToggle(false);
                } else if (value == 0) {
                    this.actions.handleToggle(true);
                }
                break;
            }
        }

        // outputMode 1 sends on press and 2 on release; any other mode sends nothing from here.
        if (this.outputMode == 1 && value != 0) {
            sendOutput();
        }
        if (this.outputMode == 2 && value == 0) {
            sendOutput();
        }
    }

    @Override
    public final int getOutputKind() {
        return 3;
    }

    @Override
    public final int getInputKind() {
        return 1;
    }
}
