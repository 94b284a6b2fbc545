/*
 * Level-detector model built for createModel cases 0 and 1; it extends DynamicsData rather than
 * ModelBase. It reuses the plugin's on, mix and gain properties and the shared gauge, so these
 * survive model switches. It binds all nine slots, 0 through 8, using converters taken from the
 * plugin's channel config.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.ChoiceParam2;
import lorviDex.converter.RatioConverter;
import lorviDex.gauge.Gauge;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public final class LevelDetectorModel extends DynamicsData {
    public final DynamicsPlugin plugin;
    public final boolean stereoLink;
    public final Property<Integer> sidechainSource, detectionMode, envelopeMode;
    public LevelDetectorModel(DynamicsPlugin plugin, boolean stereoLink) {
        super(plugin.sharedState);
        this.plugin = plugin;
        // stereoLink is true only when the model is built for case 1.
        this.stereoLink = stereoLink;
        on = plugin.onParam;
        mix = plugin.mix;
        gain = plugin.gain;
        // Each instance gets a fresh meter gauge, unlike the shared state passed to super.
        this.meter = new Gauge();
        threshold = plugin.gainParams[0].createParam(plugin.config.thresholdConverter);
        // The config's outputConverter must be a RatioConverter, or this cast throws
        // ClassCastException.
        ratio = new ChoiceParam2(plugin.gainParams[1].createParam(plugin.config.outputConverter), (RatioConverter) plugin.config.outputConverter);
        sidechainSource = plugin.gainParams[2].createIntegerBinding(plugin.config.inputConverter);
        detectionMode = plugin.gainParams[3].createNamedChoice(new String[]{"PEAK", "RMS"}, "Detection");
        attack = plugin.gainParams[4].createParam(plugin.config.attackConverter);
        hold = plugin.gainParams[5].createParam(plugin.config.holdConverter);
        release = plugin.gainParams[6].createParam(plugin.config.releaseConverter);
        envelopeMode = plugin.gainParams[7].createNamedChoice(new String[]{"LIN", "LOG"}, "Envelope");
        autoTime = plugin.gainParams[8].createToggle(null, 0, 1);
    }

    /**
     * The knee getter returns a float view of the sidechain source slot.
     */
    @Override
    public final Property<Float> getKnee() {
        return new FloatToIntBinding(sidechainSource);
    }

}
