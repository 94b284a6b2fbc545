/*
 * Holds the click-mode and ratio choices for one knob-style control. It also supplies option lists
 * for a settings UI. The ratio is kept as an index into ratioTable, and ratioOptions lists that
 * table in the same order.
 */
package lorviDex.mixer6;

import lorviDex.annotations.FieldOption;
import lorviDex.util3.KeyedValue;

public final class KnobSettings {

    /**
     * 13 ratios falling from 1.4 to 0.2 in steps of 0.1; index 4 is 1.0.
     */
    public static final float[] ratioTable = {1.4F, 1.3F, 1.2F, 1.1F, 1.0F, .9F, .8F, .7F, .6F, .5F, .4F, .3F, .2F};

    @FieldOption(label = "knobRatios")
    public int ratioIndex = 4;

    @FieldOption(label = "knobClick")
    public int clickMode = 0;
    @FieldOption(label = "knobDoubleClick")
    public int doubleClickMode = 2;
    @FieldOption(label = "knobLongClick")
    public int longClickMode = 1;

    public KnobSettings() {
    }

    /**
     * The byte argument is not read; the only difference from the defaults is longClickMode 0
     * instead of 1.
     */
    public KnobSettings(byte asMixerSlider) {
        clickMode = 0;
        doubleClickMode = 2;
        longClickMode = 0;
    }

    /**
     * The keys 0 to 2 cover the default click-mode values used here.
     */
    public static KeyedValue[] clickModeOptions() {
        return new KeyedValue[]{
                KeyedValue.of("None", 0),
                KeyedValue.of("Open popup", 1),
                KeyedValue.of("Reset value", 2)
        };
    }

    /**
     * Options come in table order, so an option's position equals its ratioIndex; labels come from
     * String.valueOf, for example "1.4".
     */
    public static KeyedValue[] ratioOptions() {
        KeyedValue[] values = new KeyedValue[ratioTable.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = KeyedValue.of(String.valueOf(ratioTable[i]));
        }
        return values;
    }

    public @interface KnobMarker {
    }
}
