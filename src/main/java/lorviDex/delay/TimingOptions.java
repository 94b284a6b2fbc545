/*
 * Holds a mixer's delay settings as properties, with the chosen index marked for persistence, and
 * leaves applying a delay to subclasses.
 */
package lorviDex.delay;

import lorviDex.annotations2.Persisted;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;

public abstract class TimingOptions
{
    public Property<float[]> delays;

    @Persisted
    public Property<Integer> delayIndex;

    public Property<Boolean> visible;

    public Property<Boolean> enabled;

    public TimingOptions()
    {
    }

    /**
     * Returns a fresh array each call, so a caller may change it without affecting others.
     */
    public static KeyedValue[] getDelayChoices()
    {
        return new KeyedValue[]{
                KeyedValue.of("None", 1),
                KeyedValue.of("100 ms", 2),
                KeyedValue.of("200 ms", 4),
                KeyedValue.of("500 ms", 10),
                KeyedValue.of("1 sec", 20),
                KeyedValue.of("1.5 sec", 30),
                KeyedValue.of("2 sec", 40)
        };
    }

    public abstract void apply(int delayIndex, final MixerBase<?> mixer);
}
