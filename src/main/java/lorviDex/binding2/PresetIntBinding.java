/*
 * Gives a boolean, through raw types, telling whether two integer config properties of a channel
 * both hold presets: firstValue equals 13 and secondValue equals presetSecond. Setting true writes
 * both presets; setting false writes back savedFirst and savedSecond. captureValues keeps these as
 * the last non-preset values seen. Writes use this as origin so their own change callbacks are
 * ignored, and listeners are then notified with the caller's origin.
 */
package lorviDex.binding2;

import lorviDex.channel.Channel;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class PresetIntBinding extends AbstractBinding {

    private final int presetSecond;
    private final int presetFirst;

    private Property<Integer> firstValue;
    private Property<Integer> secondValue;
    private int savedFirst;
    private int savedSecond;

    public PresetIntBinding(int preSecond, Channel channel) {
        super(null);
        this.presetSecond = preSecond;
        this.presetFirst = 13;
        ConfigData configData = channel.config;
        firstValue = configData.getSecondIndex();
        secondValue = configData.preSource;
    }

    @Override
    public final void setValue(Object newValue, Object origin) {
        // The new value must be a Boolean; it is cast and unboxed here.
        boolean isEnabled = (Boolean) newValue;
        if (isEnabled) {
            firstValue.setValue(this.presetFirst, this);
            this.secondValue.setValue(this.presetSecond, this);
            notifyListeners(origin, this);
            return;
        }

        firstValue.setValue(this.savedFirst, this);
        this.secondValue.setValue(this.savedSecond, this);
        notifyListeners(origin, this);
    }

    @Override
    public final void subscribeToSource() {
        this.firstValue.addListener(this);
        this.secondValue.addListener(this);
        // A forced capture records the current values even when they equal the presets, so a later
        // false always has something to restore.
        captureValues(true);
        // A null origin passes the guard in onValueChanged, so listeners hear the initial state.
        onValueChanged(null, null, null);
    }

    @Override
    public final void unsubscribeFromSource() {
        this.firstValue.removeListener(this);
        this.secondValue.removeListener(this);
    }

    @Override
    public final void dataChanged(Object newValue, Object origin, Object originalSrc) {
        onValueChanged((Integer) newValue, origin, originalSrc);
    }

    private void onValueChanged(Integer newValue, Object origin, Object originalSrc) {
        // Changes caused by this binding's own writes are skipped, so the presets are never
        // captured as saved values.
        if (origin == this) {
            return;
        }
        captureValues(false);
        super.dataChanged(newValue, origin, originalSrc);
    }

    private void captureValues(boolean force) {
        // Example: if firstValue changes to 13, it is the preset, so savedFirst keeps its earlier
        // value; a change to 7 sets savedFirst to 7.
        if (force || firstValue.getValue() != this.presetFirst) {
            this.savedFirst = firstValue.getValue();
        }
        if (force || secondValue.getValue() != this.presetSecond) {
            this.savedSecond = secondValue.getValue();
        }
    }

    @Override
    public final Object getValue() {
        return firstValue.getValue() == this.presetFirst && secondValue.getValue() == this.presetSecond;
    }
}
