/*
 * Base for a channel processor's parameters built over shared ChannelBase params. It hands the
 * shared gauge to the superclass, sets a GainToDb converter and a new Gauge as meter, and ties
 * enabled to params.onParam. Every other getter returns null. Subclasses may override all of them
 * except getEnabled, getSlope and getKnee, which are final.
 */
package lorviDex.channel7;

import lorviDex.converter.DbConverter;
import lorviDex.gauge.Gauge;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.conversion.GainToDb;

public abstract class ProcessorBase<T extends ChannelBase> extends ChannelParams {
    public DbConverter dbConverter;
    public final T params;

    public ProcessorBase(T sharedParams) {
        super(sharedParams.getGauge());
        this.dbConverter = new GainToDb();
        this.params = sharedParams;
        // The meter is a new Gauge, separate from the shared gauge passed to super.
        this.meter = new Gauge();
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return this.params.onParam;
    }

    @Override
    public Property getGain() {
        return null;
    }

    @Override
    public Property<Float> getPan() {
        return null;
    }

    @Override
    public Property<Integer> getType() {
        return null;
    }

    @Override
    public Property<Float> getThreshold() {
        return null;
    }

    @Override
    public Property<Float> getRatio() {
        return null;
    }

    @Override
    public Property<Float> getAttack() {
        return null;
    }

    @Override
    public Property<Float> getRelease() {
        return null;
    }

    @Override
    public Property<Float> getHold() {
        return null;
    }

    @Override
    public final Property<Integer> getSlope() {
        return null;
    }

    @Override
    public final Property<Float> getKnee() {
        return null;
    }
}
