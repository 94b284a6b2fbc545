/*
 * Describes a sixteen-slot room reverb laid out like the plate reverb: slots 0 to 15 are bound in
 * order to Float properties, decay is the primary and selected one, and getSeries returns them in
 * slot order. The factory must supply at least sixteen parameter slots. Id, category label and
 * note are fixed strings.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class RoomReverbFx extends EffectBase{
    // p0..p15
    public final Property<Float> preDelay, decay, size, damping;
    public final Property<Float> diffuse, level, loCut, hiCut;
    public final Property<Float> bassMulti, spread, shape, spin;
    public final Property<Float> echoL, echoR;
    public final Property<Float> echoFeedL, echoFeedR;

    public RoomReverbFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        preDelay    = p[0].delayTime("Pre Delay");
        decay       = p[1].rangedPrimary("Decay", 0.3f, 29.0f, 50.0f, true, " s", 2, 0.0f, true);
        // Size reaches 76 here, against 39 for the plate reverb, and diffuse below spans 1 to 100
        // with a percent unit.
        size        = p[2].ranged("Size", 4f, 76f, 1, false, "", 0, 0f);
        damping     = p[3].ranged("Damping", 1.0f, 20.0f, 24f, true, " kHz", 2, 0.0f);
        diffuse     = p[4].ranged("Diffuse", 1, 100, 1, false, " %", 0, 0);
        level       = p[5].level("Level");
        loCut       = p[6].loCutFreq("Lo Cut");
        hiCut       = p[7].hiCutFreq("Hi Cut");
        bassMulti   = p[8].ranged("Bass Multi", 0.25f, 4f, 50f, true, "", 2, 0f);
        spread      = p[9].ranged("Spread", 0, 50, 1, false, "", 0, 0f);
        // Slot 10 is shape, spanning 0 to 250, where the plate reverb puts attack in the same
        // slot.
        shape       = p[10].ranged("Shape", 0, 250, 5f, false, "", 0, 0f);
        spin        = p[11].stepped("Spin", 5f);
        echoL       = p[12].ranged("Echo L", 0, 1200, 5, false, " ms", 0, 0f);
        echoR       = p[13].ranged("Echo R", 0, 1200, 5, false, " ms", 0, 0f);
        echoFeedL   = p[14].ranged("EchoFeed L", -100, 100, 2, false, " %", 0, 0f);
        echoFeedR   = p[15].ranged("EchoFeed R", -100, 100, 2, false, " %", 0, 0f);
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Index equals slot number, e.g. shape at index 10; a fresh array is returned per call.
        return new Property[]{
            preDelay, decay, size, damping, diffuse, level, loCut, hiCut,
            bassMulti, spread, shape, spin, echoL, echoR, echoFeedL, echoFeedR
        };
    }

    @Override
    public final Property<Float> findSelected() {
        // Decay, the single rangedPrimary slot, is the property reported as selected.
        return decay;
    }

    @Override
    public final String getId() {
        return "Room Reverb";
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
