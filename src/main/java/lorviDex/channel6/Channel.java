/*
 * Extends the base channel with the processing blocks that a channel builder fills in, and answers
 * capability and routing queries by checking which of those blocks are present. The primary send,
 * secondary send and aux group report true when meter, fader and processor are set, and the same
 * three fields back the route getters. The graphic EQ lookup reads an insert section's source
 * selection and resolves it against the mixer's effect chain.
 */
package lorviDex.channel6;

import lorviDex.annotations2.Persisted;
import lorviDex.channel7.BusMode;
import lorviDex.channel7.InsertSection;
import lorviDex.channel7.TagList;
import lorviDex.gate2.DynamicsModel;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.effects4.GraphicEq2;
import lorviDex.eq.GraphicEqParams;
import lorviDex.equalizer.EqualizerModule;
import lorviDex.equalizer.ParametricEq2;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.parameter.IntegerControl;
import lorviDex.property.Property;

public class Channel extends lorviDex.channel.Channel {
    public BusMode routing;
    @Persisted
    public InsertSection onRoute;
    @Persisted
    public InsertSection offRoute;
    @Persisted
    public DynamicsModel meter;
    @Persisted
    public DynamicsPlugin fader;
    @Persisted
    public EqualizerModule processor;
    public TagList levels;
    public ParametricEq2 joiner;

    /**
     * Presence tests only: null means the builder for this channel type supplied no such block.
     */
    @Override
    public boolean hasPrimarySend() { return meter != null; }

    @Override
    public boolean hasSecondarySend() { return fader != null; }

    @Override
    public boolean hasAuxGroup() { return processor != null; }

    /**
     * true asks about onRoute and false about offRoute. Because && binds tighter than ||, each
     * side pairs one flag with one field.
     */
    @Override
    public final boolean hasDynamics(boolean route) { return route && onRoute != null || !route && offRoute != null; }

    /**
     * The getters return meter, processor and fader. Each is null exactly when hasPrimarySend,
     * hasAuxGroup or hasSecondarySend, respectively, returns false.
     */
    @Override
    public final IntegerControl getRoute() { return meter; }

    @Override
    public final IntegerControl getSendRoute() { return processor; }

    @Override
    public final IntegerControl getReturnRoute() { return fader; }

    @Override
    public boolean isInput() { return false; }

    @Override
    public final GraphicEqParams findEqParams(MixerBase<?> mixer) {
        // offRoute's insert source is tried first; onRoute is consulted only when offRoute is
        // absent or yields no graphic EQ.
        GraphicEqParams result = offRoute != null ? findSourceChannel(offRoute.insertSource,mixer) : null;

        return result != null ? result : onRoute != null ? findSourceChannel(onRoute.insertSource,mixer) : null;
    }

    private static GraphicEqParams findSourceChannel(Property<Integer> selection, MixerBase<?> mixer) {
        int value = selection.getValue();

        // A selection of 0 means no insert. A value n reads effectChain.groups[n-1], so 3 reads
        // groups[2], and a negative or out-of-range value throws.
        if (value == 0) {
            return null;
        }
        ModuleDescriptor module = mixer.effectChain.groups[value-1].getValue();
        // Any module in that slot other than a GraphicEq2 gives null.
        return !(module instanceof GraphicEq2) ? null : (GraphicEq2) module;
    }
}
