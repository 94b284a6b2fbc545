/*
 * Describes a reverb effect as sixteen float properties. Each property is built from the slot at
 * the same index of the factory's parameter array, slots 0 through 15 in order. The constructor
 * fixes that slot-to-property mapping once. getSeries hands the same sixteen objects back in slot
 * order, and findSelected picks decay. The label, id and note strings are constants that group the
 * effect under reverb.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class ChamberReverb extends EffectBase
{
    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> diffuse;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> bassMulti;
    public final Property<Float> spread;
    public final Property<Float> shape;
    public final Property<Float> spin;
    public final Property<Float> reflL;
    public final Property<Float> reflR;
    public final Property<Float> reflGainL;
    public final Property<Float> reflGainR;

    public ChamberReverb(X32_FxProcessingFactoryBase factory)
    {
        super(factory);

        // The array must hold at least sixteen slots, or the constructor throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        ParamSlot[] p = factory.parameters;

        this.preDelay = p[0].plainFloat("Pre Delay");
        // Decay receives bounds of 0.3 and 29 with an " s" suffix. Like the decay and time
        // properties of the other effects, it also passes the trailing true flag, which most
        // ranges here leave off.
        this.decay = p[1].floatInRange("Decay", 0.3f, 29.0f, 50.0f, true, " s", 2, 0.0f, true);
        this.size = p[2].floatInRange("Size", 4.0f, 76.0f, 1.0f, false, "m", 0, 0.0f);
        this.damping = p[3].floatInRange("Damping", 1.0f, 20.0f, 24.0f, true, " kHz", 2, 0.0f);
        this.diffuse = p[4].floatInRange("Diffuse", 1.0f, 100.0f, 1.0f, false, " %", 0, 0.0f);
        this.level = p[5].levelFloat("Level");
        this.loCut = p[6].loCutFloat("Lo Cut");
        this.hiCut = p[7].hiCutFloat("Hi Cut");
        this.bassMulti = p[8].floatInRange("Bass Multi", 0.25f, 4.0f, 50.0f, true, "", 2, 0.0f);
        this.spread = p[9].floatInRange("Spread", 0.0f, 50.0f, 1.0f, false, "", 0, 0.0f);
        this.shape = p[10].floatInRange("Shape", 0.0f, 250.0f, 5.0f, false, "", 0, 0.0f);
        this.spin = p[11].floatWithDefault("Spin", 5.0f);
        this.reflL = p[12].floatInRange("Refl L", 0.0f, 1200.0f, 5.0f, false, " ms", 0, 0.0f);
        this.reflR = p[13].floatInRange("Refl R", 0.0f, 1200.0f, 5.0f, false, " ms", 0, 0.0f);
        this.reflGainL = p[14].floatWithDefault("Refl Gain L", 2.0f);
        this.reflGainR = p[15].floatWithDefault("Refl Gain R", 2.0f);
    }

    @Override
    public final String getLabel()
    {
        return "Reverb";
    }

    @Override
    public final String getId()
    {
        return "Chamber Reverb";
    }

    @Override
    public final String getNote()
    {
        return "wing_fx_ambi_sm";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // Position i of the series is the property read from p[i]. When adding a parameter, update
        // both lists together so they stay aligned.
        return new Property[]{preDelay, decay, size, damping, diffuse, level, loCut, hiCut, bassMulti, spread, shape, spin, reflL, reflR, reflGainL, reflGainR};
    }

    @Override
    public final Property<Float> findSelected()
    {
        // Overrides the inherited selection so that decay is the property reported as selected for
        // this effect.
        return decay;
    }
}
