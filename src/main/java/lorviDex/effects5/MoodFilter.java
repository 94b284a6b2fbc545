/*
 * Exposes a mood filter's fourteen controls, bound in the constructor to source slots 0 to 13.
 * These are speed, depth, waveform and phase, resonance, base frequency, filter type and pole
 * count, envelope modulation with attack and release, drive, mix, and a side-chain toggle.
 * getSeries keeps slot order, wrapping the three Integer choices in FloatToIntBinding and the
 * Boolean toggle in OnOffBinding.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class MoodFilter extends EffectBase {
    public final Property<Float> speed;
    public final Property<Float> depth;
    public final Property<Float> resonance;
    public final Property<Float> base;
    public final Property<Integer> filterType;
    public final Property<Float> mix;
    public final Property<Integer> waveform;
    public final Property<Float> phase;
    public final Property<Float> envMod;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Float> drive;
    public final Property<Integer> slopePoles;
    public final Property<Boolean> sideChain;

    public MoodFilter(final X32_FxProcessingFactoryBase source) {
        super(source);
        speed = source.parameters[0].rangeWithOption("Speed", 0.05f, 20f, 50f, true, " Hz", 2, 0f, true);
        depth = source.parameters[1].percent("Depth", 2f);
        resonance = source.parameters[2].percent("Resonance", 5f);
        base = source.parameters[3].range("Base", 20f, 15000f, 50f, true, " Hz", 0, 0f);
        // Filter type values 0 to 3 select LP, HP, BP and NO, in that order.
        filterType = source.parameters[4].choice("Mode", new String[]{"LP", "HP", "BP", "NO"});
        mix = source.parameters[5].percent("Mix", 2f);
        // The waveform choice has seven entries, so its values run from 0 to 6, from TRI to RND.
        waveform = source.parameters[6].choice("Mode", new String[]{"TRI", "SIN", "SAW", "SAW-", "RMP", "SQU", "RND"});
        phase = source.parameters[7].range("Phase", 0f, 180f, 5f, false, "", 0, 0f);
        // Env Mod is the only range here that spans negative values, from -100 to 100 with a " %"
        // unit.
        envMod = source.parameters[8].range("Env Mod", -100f, 100f, 5f, false, " %", 0, 0f);
        attack = source.parameters[9].range("Attack", 10f, 250f, 50f, true, " ms", 0, 0f);
        release = source.parameters[10].range("Release", 10f, 500f, 50f, true, " ms", 0, 0f);
        drive = source.parameters[11].percent("Drive", 2f);
        // Pole choice 0 means "2" and 1 means "4"; the stored value is an index, not the pole
        // count.
        slopePoles = source.parameters[12].choice("Poles", new String[]{"2", "4"});
        sideChain = source.parameters[13].toggle("Side Chain");
    }

    @Override
    public Property<Float>[] getSeries() {
        return new Property[]{speed, depth, resonance, base, new FloatToIntBinding(filterType), mix, new FloatToIntBinding(waveform), phase, envMod, attack, release, drive, new FloatToIntBinding(slopePoles), new OnOffBinding(sideChain)};
    }

    @Override
    public String getId() {
        return "Mood Filter";
    }

    @Override
    public String getLabel() {
        return "Filter";
    }

    @Override
    public String getNote() {
        return "xm32_fx_17";
    }
}
