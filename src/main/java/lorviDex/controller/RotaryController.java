/*
 * Turns rotary encoder input into index and speed calls on the action list and sends the current
 * level back as MIDI. It reads either relative values split around 64 or two exact codes for
 * increment and decrement. sendOutput uses the same scaling and clamping as the fader, without
 * skipping any send.
 */
package lorviDex.controller;

import lorviDex.settings.Settings;
import lorviDex.context.Context2;
import lorviDex.transport3.DeviceSession;

public class RotaryController extends Controller {
    /**
     * Compared exactly against the input when supportsMultipleSteps is false; multiplier is the
     * amount passed on a match.
     */
    public int incrementValue = 1;        // For 'generic' rotary controller mode only
    public int decrementValue = 101;      // For 'generic' rotary controller mode only
    public boolean supportsMultipleSteps = true;
    public boolean invert = false;
    public int multiplier = 1;

    public RotaryController(Context2 context, DeviceSession host) {
        super(context, host);
        name = "Rotary";
        type = 1;
    }

    @Override
    public void loadState(Settings state) {
        super.loadState(state);
        incrementValue = state.get("incrementValue", incrementValue);
        decrementValue = state.get("decrementValue", decrementValue);
        multiplier = state.get("multiplier", multiplier);
        supportsMultipleSteps = state.get("supportsMultipleSteps", supportsMultipleSteps);
        invert = state.get("invert", invert);
    }

    @Override
    public void sendOutput() {
        int value = maxValue();
        // Level times full scale, rounded, then clamped to 0..max.
        value = Math.round(this.actions.getLevel() * (float) value);
        value = Math.max(0, Math.min(maxValue(), value));
        switch (this.valueSource) {
            case 0: {
                sendMidi(eventType, this.channel, value, this.paramB);
                break;
            }
            case 1: {
                sendMidi(eventType, this.channel, this.paramA, value);
                break;
            }
            default:
                throw new RuntimeException("No source specified");
        }
    }

    @Override
    protected final void saveExtraState(Settings state) {
        state.put("incrementValue", this.incrementValue);
        state.put("decrementValue", this.decrementValue);
        state.put("supportsMultipleSteps", this.supportsMultipleSteps);
        state.put("multiplier", this.multiplier);
        state.put("invert", this.invert);
    }

    @Override
    protected final void applyValue(int value) {
        if (supportsMultipleSteps) {
            // Values above 64 call setSpeed, and 64 or below call setIndex; invert swaps the two.
            // Only the low 4 bits are passed, so 65 gives 1, 67 gives 3 and 3 gives 3.
            int masked = value & 0xf;
            if (value > 64) {
                if (invert) {
                    this.actions.setIndex(masked);
                } else {
                    this.actions.setSpeed(masked);
                }
            } else {
                if (invert) {
                    this.actions.setSpeed(masked);
                } else {
                    this.actions.setIndex(masked);
                }
            }
        } else {
            // Any other value is ignored in this mode.
            if (value == incrementValue) {
                this.actions.setIndex(this.multiplier);
            } else if (value == decrementValue) {
                this.actions.setSpeed(this.multiplier);
            }
        }
    }

    @Override
    public final void onSelect() {}

    @Override
    public final int getOutputKind() {
        return 2;
    }

    @Override
    public final int getInputKind() {
        return 2;
    }
}
