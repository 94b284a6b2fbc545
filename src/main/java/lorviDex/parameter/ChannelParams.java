/*
 * Abstract parameter block for a channel that subclasses fill with persisted gain, pan and
 * dynamics properties. It carries a settings gauge that is always assigned at construction and a
 * meter gauge that callers set later.
 */
package lorviDex.parameter;

import lorviDex.gauge.Gauge;
import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;

public abstract class ChannelParams implements StatefulControl {

    /**
     * Neither constructor sets it, so it stays null until it is assigned.
     */
    public Gauge meter;
    public final Gauge settings;

    public ChannelParams(Gauge settings) {
        this.settings = settings;
    }

    public ChannelParams() {
        // With no gauge given, a new one is created, so settings is not left null here.
        this.settings = new Gauge();
    }

    @Persisted
    public abstract Property<Float> getGain();

    @Persisted
    public abstract Property<Float> getPan();

    @Persisted
    public abstract Property<Integer> getType();

    @Persisted
    public abstract Property<Float> getThreshold();

    @Persisted
    public abstract Property<Float> getRatio();

    @Persisted
    public abstract Property<Float> getAttack();

    @Persisted
    public abstract Property<Float> getRelease();

    @Persisted
    public abstract Property<Float> getHold();

    @Persisted
    public abstract Property<Integer> getSlope();

    @Persisted
    public abstract Property<Float> getKnee();
}
