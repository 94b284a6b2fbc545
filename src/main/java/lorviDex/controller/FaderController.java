/*
 * Drives the action level from a fader and sends that level back as MIDI. In faderMode 1, input is
 * ignored until the physical fader reaches or crosses the current level, which avoids jumps.
 * sendOutput scales the level to the event's range and places it in the slot chosen by
 * valueSource. With outputMode 0, a level set from input suppresses the next send.
 */
package lorviDex.controller;

import lorviDex.settings.Settings;
import lorviDex.context.Context2;
import lorviDex.transport3.DeviceSession;

public class FaderController extends Controller {
    public int faderMode = 0;

    /**
     * Set when input moves the level with outputMode 0, so the following sendOutput sends nothing;
     * that call clears it.
     */
    private boolean skipNextUpdate;

    /**
     * Pickup state for faderMode 1. crossing becomes true once the fader meets or passes the
     * level; lastPosition is -1 when nothing has been recorded since the last output; startedAbove
     * records which side of the level the first move was on.
     */
    private boolean crossing;
    private float lastPosition = -1;
    private boolean startedAbove;

    public FaderController(Context2 context, DeviceSession host) {
        super(context, host);
        name = "Fader";
        type = 0;
    }

    @Override
    public void loadState(Settings state) {
        super.loadState(state);

        this.faderMode = state.get("faderMode", this.faderMode);
    }

    @Override
    public void sendOutput() {
        if (skipNextUpdate) {
            skipNextUpdate = false;
        } else {
            // Every real send resets the pickup, so after an output the fader must catch the level
            // again.
            crossing = false;
            lastPosition = -1;
            int value = maxValue();
            // For example, level 0.5 with CC gives round(63.5) = 64, and with Pitch round(8191.5)
            // = 8192.
            value = Math.round(this.actions.getLevel() * (float) value);
            value = Math.max(0, Math.min(maxValue(), value));
            switch (valueSource) {
                case 0: {
                    sendMidi(eventType, this.channel, value, paramB);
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
    }

    @Override
    protected final void saveExtraState(Settings state) {
        state.put("faderMode", this.faderMode);
    }

    @Override
    protected final void applyValue(int value) {
        // Normalizes the input to 0..1, for example 64 / 127 ≈ 0.504 for CC.
        float position = (float) value / (float) maxValue();
        if (faderMode != 1 || crossing) {
            if (this.outputMode == 0) {
                skipNextUpdate = true;
            }
            this.actions.setLevel(position);

        } else {
            // Catch fader cross state
            float level = this.actions.getLevel();
            // The first move after an output only records the side and changes nothing.
            if (lastPosition == -1) {
                lastPosition = position;
                // Lock current fader state for cross detection
                startedAbove = position > level;
                return;
            }

            if (position == level) {
                // Catchup
                crossing = true;
                lastPosition = position;

            } else {
                boolean above = position > level;
                // The level is not set on the move that detects the crossing; it is set from the
                // next input onward.
                crossing = startedAbove != above;
                lastPosition = position;
            }
        }
    }

    @Override
    public final int getOutputKind() {
        return 2;
    }

    @Override
    public final int getInputKind() {
        return 2;
    }
}
