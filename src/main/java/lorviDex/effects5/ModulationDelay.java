/*
 * Exposes a modulation delay's thirteen controls as properties bound in the constructor to source
 * slots 0 to 12. These cover delay time and sync mode, feedback with low and high cuts, depth and
 * rate, routing, a room section with decay and damping, and balance and mix. getSeries lists them
 * in slot order and wraps each Integer choice in FloatToIntBinding, so every entry can serve in a
 * float series.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class ModulationDelay extends EffectBase {
    public final Property<Float> time;
    public final Property<Integer> syncMode;
    public final Property<Float> feedback;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> depth;
    public final Property<Float> rate;
    public final Property<Integer> routing;
    public final Property<Integer> roomMode;
    public final Property<Float> decay;
    public final Property<Float> damping;
    public final Property<Float> balance;
    public final Property<Float> mix;

    public ModulationDelay(final X32_FxProcessingFactoryBase source) {
        super(source);
        time = source.parameters[0].rangeWithOption("Time", 1f, 3000f, 1f, false, " ms", 0, 0f, true);
        // Choice values index this array, so 0 is Dly, 1 is "1/2", and so on up to 3 for "3/2".
        syncMode = source.parameters[1].choice("Mode", new String[]{"Dly", "1/2", "2/3", "3/2"});
        feedback = source.parameters[2].percent("Feed", 2f);
        loCut = source.parameters[3].loCut("Lo Cut");
        hiCut = source.parameters[4].hiCut("Hi Cut");
        depth = source.parameters[5].percent("Depth", 5f);
        rate = source.parameters[6].range("Rate", 0.05f, 10f, 50f, true, " Hz", 2, 0f);
        // Routing value 0 is Par and 1 is Ser.
        routing = source.parameters[7].choice("Mode", new String[]{"Par", "Ser"});
        // Room mode values run from 0 to 2 over Ambience, Club and Hall.
        roomMode = source.parameters[8].choice("Mode", new String[]{"Ambience", "Club", "Hall"});
        decay = source.parameters[9].rangeWithOption("Decay", 1f, 10f, 0.5f, false, "", 1, 0f, true);
        damping = source.parameters[10].range("Damping", 1f, 20f, 50f, true, " kHz", 2, 0f);
        balance = source.parameters[11].pan("Balance", 5f);
        mix = source.parameters[12].percent("Mix", 2f);
    }

    @Override
    public Property<Float>[] getSeries() {
        // The three FloatToIntBinding wrappers are created anew on every call.
        return new Property[]{time, new FloatToIntBinding(syncMode), feedback, loCut, hiCut, depth, rate, new FloatToIntBinding(routing), new FloatToIntBinding(roomMode), decay, damping, balance, mix};
    }

    @Override
    public String getId() {
        return "Modulation Delay";
    }

    @Override
    public String getLabel() {
        return "Modulation";
    }

    @Override
    public String getNote() {
        return "xm32_fx_26";
    }
}
