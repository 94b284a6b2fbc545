/*
 * Describes a room reverb as twelve float properties from slots 0 to 11. Reverb delay, decay,
 * size, density and early-reflection level come first. Level, low and high multipliers and low and
 * high cuts follow, and the left and right early-reflection values take the last two slots.
 * getSeries returns them in slot order, and findSelected picks decay.
 */
package lorviDex.effects5;

import lorviDex.module.ModuleDescriptor;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class VintageRoomReverb extends EffectBase
{
    public final Property<Float> revDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> density;
    public final Property<Float> erLevel;
    public final Property<Float> level;
    public final Property<Float> loMulti;
    public final Property<Float> hiMulti;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> erLeft;
    public final Property<Float> erRight;

    public VintageRoomReverb(X32_FxProcessingFactoryBase factory)
    {
        super(factory);

        ParamSlot[] p = factory.parameters;

        // Reverb delay uses plainFloat and has no range arguments, as do the two early-reflection
        // values in slots 10 and 11.
        this.revDelay = p[0].plainFloat("Rev Delay");
        // Decay is bounded to 0.1 to 20 s and passes the trailing true flag.
        this.decay = p[1].floatInRange("Decay", 0.1f, 20.0f, 50.0f, true, " s", 2, 0.0f, true);
        this.size = p[2].floatInRange("Size", 2.0f, 100.0f, 2.0f, false, "", 0, 0.0f);
        this.density = p[3].floatInRange("Density", 1.0f, 30.0f, 1.0f, false, "", 0, 0.0f);
        this.erLevel = p[4].floatWithDefault("ER Level", 2.0f);
        this.level = p[5].levelFloat("Level");
        // The low and high multipliers share the same 0.1 to 10 bounds and settings.
        this.loMulti = p[6].floatInRange("Lo Multi", 0.1f, 10.0f, 50.0f, true, "", 2, 0.0f);
        this.hiMulti = p[7].floatInRange("Hi Multi", 0.1f, 10.0f, 50.0f, true, "", 2, 0.0f);
        this.loCut = p[8].loCutFloat("Lo Cut");
        this.hiCut = p[9].hiCutFloat("Hi Cut");
        this.erLeft = p[10].plainFloat("ER Left");
        this.erRight = p[11].plainFloat("ER Right");
    }

    @Override
    public final String getLabel()
    {
        return "Reverb";
    }

    @Override
    public final String getId()
    {
        return "Vintage Room";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_7";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // Position i is slot i. All entries are the field instances themselves, so no bindings are
        // created.
        return new Property[]{revDelay, decay, size, density, erLevel, level, loMulti, hiMulti, loCut, hiCut, erLeft, erRight};
    }

    @Override
    public final Property<Float> findSelected()
    {
        // Decay is the selected property, as in ChamberReverb.
        return decay;
    }
}
