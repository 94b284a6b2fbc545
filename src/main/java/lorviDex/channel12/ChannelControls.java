/*
 * Describes a channel strip: observable index, level and enabled flag, toggles, a range gauge,
 * labels, names, and per-channel value and on pairs.
 */
package lorviDex.channel12;

import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public interface ChannelControls
{
    public interface Channel
    {
        Property<Float> getValue();

        Property<Boolean> getOn();
    }

    Property<Integer> getIndex();

    /**
     * Labels are computed for the mixer passed in.
     */
    String[] getLabels(final MixerBase<?> forSource);

    String[] getNames();

    Property<Float> getChannelLevel();

    // whether it is enabled
    Property<Boolean> isEnabled();

    // list of toggles
    Property<Boolean>[] getToggles();

    MaxGauge getRange();

    Channel[] getChannels();
}
