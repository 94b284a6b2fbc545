/*
 * Describes a chorus combined with a chamber reverb as twelve float properties read from slots 0
 * to 11 of the factory's parameter array. The first six are chorus controls. Pre-delay, decay,
 * size, damping and low cut follow, and mix comes last. getSeries returns them in that same slot
 * order, and findSelected points at decay, even though the label files the effect under
 * modulation.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class ChorusChamber extends EffectBase
{
    public final Property<Float> speed;
    public final Property<Float> depth;
    public final Property<Float> delay;
    public final Property<Float> phase;
    public final Property<Float> wave;
    public final Property<Float> pan;
    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> loCut;
    public final Property<Float> mix;

    public ChorusChamber(X32_FxProcessingFactoryBase factory)
    {
        super(factory);

        // At least twelve slots are required; a shorter array fails with
        // ArrayIndexOutOfBoundsException during construction.
        ParamSlot[] p = factory.parameters;

        this.speed = p[0].floatInRange("Speed", 0.05f, 4.0f, 50.0f, true, " Hz", 2, 0.0f, true);
        this.depth = p[1].floatWithDefault("Depth", 5.0f);
        this.delay = p[2].floatInRange("Delay", 0.5f, 50.0f, 50.0f, true, " ms", 1, 0.0f);
        this.phase = p[3].floatInRange("Phase", 0.0f, 180.0f, 5.0f, false, "", 0, 0.0f);
        this.wave = p[4].floatWithDefault("Wave", 5.0f);
        this.pan = p[5].floatWithDefault("Pan", 5.0f);
        this.preDelay = p[6].plainFloat("Pre Delay");
        // Decay is bounded to 0.1 to 5 s here, far narrower than the 0.3 to 29 s of the standalone
        // chamber reverb. Both pass the trailing true flag.
        this.decay = p[7].floatInRange("Decay", 0.1f, 5.0f, 50.0f, true, " s", 2, 0.0f, true);
        this.size = p[8].floatInRange("Size", 2.0f, 100.0f, 2.0f, false, "", 2, 0.0f);
        this.damping = p[9].floatInRange("Damping", 1.0f, 20.0f, 50.0f, true, " Hz", 2, 0.0f);
        this.loCut = p[10].loCutFloat("Lo Cut");
        this.mix = p[11].floatWithDefault("Mix", 2.0f);
    }

    @Override
    public final String getLabel()
    {
        return "Modulation";
    }

    @Override
    public final String getId()
    {
        return "Chorus + Chamber";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_5";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // All twelve fields are already Property<Float>, so nothing needs a binding wrapper.
        // Series position i matches slot i.
        return new Property[]{speed, depth, delay, phase, wave, pan, preDelay, decay, size, damping, loCut, mix};
    }

    @Override
    public final Property<Float> findSelected()
    {
        return decay;
    }
}
