/*
 * Describes a sixteen-slot reverb effect. The constructor binds each of the factory's parameter
 * slots 0 to 15, in order, to a typed property with a display label, range and unit. The overrides
 * return the series, the property treated as selected, and fixed id, category label and note
 * strings. The factory's parameters array must hold at least sixteen slots, or the constructor
 * throws ArrayIndexOutOfBoundsException. Every field is final and set once here, so the getters
 * only read state fixed at construction.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class RichPlateReverbFx extends EffectBase{
    // p0..p15
    public final Property<Float> preDelay, decay, size, damping;
    public final Property<Float> diffuse, level, loCut, hiCut;
    public final Property<Float> bassMulti, spread, attack, spin;
    public final Property<Float> echoL, echoR;
    public final Property<Float> echoFeedL, echoFeedR;

    public RichPlateReverbFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        // Slot numbers here match positions in getSeries. For example, spin reads p[11] and is
        // entry 11 of the returned array, so adding or moving a slot means changing both places.
        ParamSlot[] p = factory.parameters;
        preDelay    = p[0].delayTime("Pre Delay");
        // Decay is the only slot built with rangedPrimary, and findSelected returns this same
        // property.
        decay       = p[1].rangedPrimary("Decay", 0.3f, 29.0f, 50.0f, true, " s", 2, 0.0f, true);
        size        = p[2].ranged("Size", 4f, 39f, 1, false, "", 0, 0f);
        damping     = p[3].ranged("Damping", 1.0f, 20.0f, 24f, true, " kHz", 2, 0.0f);
        diffuse     = p[4].ranged("Diffuse", 1, 30, 1, false, "", 0, 0);
        level       = p[5].level("Level");
        loCut       = p[6].loCutFreq("Lo Cut");
        hiCut       = p[7].hiCutFreq("Hi Cut");
        bassMulti   = p[8].ranged("Bass Multi", 0.25f, 4f, 50f, true, "", 2, 0f);
        spread      = p[9].ranged("Spread", 0, 50, 1, false, "", 0, 0f);
        attack      = p[10].ranged("Attack", 0, 100, 2f, false, "", 0, 0f);
        spin        = p[11].stepped("Spin", 5f);
        echoL       = p[12].ranged("Echo L", 0, 1200, 5, false, " ms", 0, 0f);
        echoR       = p[13].ranged("Echo R", 0, 1200, 5, false, " ms", 0, 0f);
        echoFeedL   = p[14].ranged("EchoFeed L", -100, 100, 2, false, " %", 0, 0f);
        echoFeedR   = p[15].ranged("EchoFeed R", -100, 100, 2, false, " %", 0, 0f);
    }

    @Override
    public final Property<Float>[] getSeries() {
        // A new array is built on each call, listing all sixteen properties in slot order.
        return new Property[]{
            preDelay, decay, size, damping, diffuse, level, loCut, hiCut,
            bassMulti, spread, attack, spin, echoL, echoR, echoFeedL, echoFeedR
        };
    }

    @Override
    public final Property<Float> findSelected() {
        return decay;
    }

    @Override
    public final String getId() {
        return "Rich Plate Reverb";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        return "wing_fx_ambi_sm";
    }
}
