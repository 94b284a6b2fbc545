/*
 * Maps an effect with two matching sections, A and B, onto eight slots: slots 0 to 3 feed section
 * A and slots 4 to 7 feed section B. Each section is an active toggle followed by lo contour,
 * process and gain. getSeries returns the same A-then-B order, wrapping each toggle in
 * OnOffBinding. Id, category label and note are fixed strings.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class SoundMaxerFx extends EffectBase{
    //< 1/1: A:<Active/> 2: LoContour 3: Process 4: Gain;
    //< 2/1: B:<Active/> 2: LoContour 3: Process 4: Gain;
    public final Property<Boolean> aActive;
    public final Property<Float> aLoContour, aProcess, aGain;
    
    public final Property<Boolean> bActive;
    public final Property<Float> bLoContour, bProcess, bGain;
    
    public SoundMaxerFx(X32_FxProcessingFactoryBase factory) {
        super(factory);

        ParamSlot[] p = factory.parameters;
        aActive     = p[0].toggle("A: Active");
        aLoContour  = p[1].ranged("A: Lo Contour", 0f, 10f, 0.1f, false, "", 1, 0f);
        aProcess    = p[2].ranged("A: Process", 0f, 10f, 0.1f, false, "", 1, 0f);
        aGain       = p[3].ranged("A: Gain", -12f, 12, 0.5f, false, " dB", 1, 0f);

        bActive     = p[4].toggle("B: Active");
        // Section B's calls repeat section A's arguments exactly, changing only the label and
        // adding a slot offset of 4. For example, aGain reads p[3] and bGain reads p[7]; both span
        // -12 to 12 dB.
        bLoContour  = p[5].ranged("B: Lo Contour", 0f, 10f, 0.1f, false, "", 1, 0f);
        bProcess    = p[6].ranged("B: Process", 0f, 10f, 0.1f, false, "", 1, 0f);
        bGain       = p[7].ranged("B: Gain", -12f, 12, 0.5f, false, " dB", 1, 0f);
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Each toggle is wrapped in a new OnOffBinding on every call before it is placed in the
        // Property<Float> series.
        return new Property[]{
            new OnOffBinding(aActive), aLoContour, aProcess, aGain,
            new OnOffBinding(bActive), bLoContour, bProcess, bGain
        };
    }

    @Override
    public final String getId() {
        return "Sound Maxer";
    }

    @Override
    public final String getLabel() {
        return "Spartial";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_54";
    }
}
