/*
 * Base builder for every channel type. configure fills a channel6.Channel by calling factory
 * methods that each subclass answers, many of them with null. Gate data, dynamics data and the
 * parametric EQ are fixed to null for every type. The enabled property defaults to a per-channel
 * solo boolean.
 */
package lorviDex.channeltypes;

import lorviDex.channel.Channel;
import lorviDex.channel7.BusMode;
import lorviDex.channel7.InsertSection;
import lorviDex.channel7.TagList;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.gate2.DynamicsModel;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.eq.ParametricEq;
import lorviDex.equalizer.EqualizerModule;
import lorviDex.equalizer.ParametricEq2;
import lorviDex.gauge.MaxGauge;
import lorviDex.parameter.ChannelParams;
import lorviDex.params.InvertedBoolParam;
import lorviDex.property.Property;
import lorviDex.session4.SessionBase;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public abstract class BaseChannel extends ChannelBuilder<SessionBase> {
    BaseChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    /**
     * Target must be a lorviDex.channel6.Channel, or the cast throws.
     */
    @Override
    public final void configure(Channel target) {
        lorviDex.channel6.Channel channel = (lorviDex.channel6.Channel) target;
        // Both gauges are created fresh on every configure call, whatever the channel type.
        channel.outFlow = new MaxGauge();
        channel.pendingFlow = new MaxGauge();
        // Each factory receives the channel being built. The fields set here are the ones the
        // channel's has-methods later test for null.
        channel.meter = createMeter(channel);
        channel.fader = createFader(channel);
        channel.processor = createProcessor(channel);
        channel.levels = createLevels();
        channel.routing = createRouting();
        // createPan fills offRoute and createSends fills onRoute, and findEqParams tries
        // offRoute's insert source first.
        channel.offRoute = createPan();
        channel.onRoute = createSends();
        channel.joiner = createJoiner();
        // Runs only when the channel has a group. It links the strip's enabled flag to the
        // group's, which needs strip to be set already and its enabled to be an InvertedBoolParam,
        // or this line throws.
        if (channel.group != null) ((InvertedBoolParam) channel.strip.enabled).pairedOutput = channel.group.enabled;
    }

    @Override
    public Property<Boolean> createEnabled() {
        // For groupIndex 0 an input channel gets the key "ch.1.$solo", defaulting to false;
        // DcaChannel overrides this method to return null.
        Property<Boolean> property = target.connector.createBoolean(getKey() + ".$solo",false);
        lookup.onRemoved(property);
        return property;
    }

    protected abstract DynamicsModel createMeter(Channel channel);

    protected abstract DynamicsPlugin createFader(Channel channel);

    protected abstract EqualizerModule createProcessor(Channel channel);

    /**
     * These final nulls mean that no builder derived from this class provides gate data, dynamics
     * data or a parametric EQ here.
     */
    @Override
    public final ChannelParams createGateData() { return null; }

    @Override
    public final DynamicsData createDynamics() { return null; }

    @Override
    public final ParametricEq createParametricEq() { return null; }

    public abstract String getKey();

    public abstract String getDisplayName();

    protected abstract InsertSection createSends();

    protected abstract ParametricEq2 createJoiner();

    /**
     * Defaults to null. BusChannel returns a BusMode and MainChannel and MatrixChannel reset it to
     * null, so only bus and linked bus channels carry routing.
     */
    protected BusMode createRouting() { return null; }

    protected abstract TagList createLevels();

    protected abstract InsertSection createPan();
}
