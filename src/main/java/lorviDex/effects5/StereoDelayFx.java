/*
 * Maps a twelve-slot stereo delay. Slots 0 and 1 are mix and the primary time, slots 2 to 4 are
 * Integer choices for mode and left and right factor, and the rest are Float offset, level and
 * filter properties. getSeries keeps slot order, wrapping each of the three choices in a new
 * FloatToIntBinding. Id, category label and note are fixed strings.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoDelayFx extends EffectBase{
    public final Property<Float> mix, time;
    public final Property<Integer> mode;
    public final Property<Integer> factorL, factorR;
    public final Property<Float> offsetLR;
    public final Property<Float> loCut, hiCut, feedLoCut;
    public final Property<Float> feedL, feedR, feedHiCut;

    public StereoDelayFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        mix          = p[0].stepped("Mix", 2f);
        // Time spans 1 to 3000 ms and is the only rangedPrimary slot in this effect.
        time         = p[1].rangedPrimary("Time", 1, 3000, 1, false, " ms", 0, 0f, true);
        mode         = p[2].choice("Mode", new String[]{"ST","X","M"});
        // Both factor slots take their entries from the shared ChoiceTables.delayFactors table, so
        // left and right offer the same options.
        factorL      = p[3].choice("Factor L", ChoiceTables.delayFactors);
        factorR      = p[4].choice("Factor R", ChoiceTables.delayFactors);
        offsetLR     = p[5].bipolar("Offset L/R", 1);
        loCut        = p[6].loCutFreq("Lo Cut");
        hiCut        = p[7].hiCutFreq("Hi Cut");
        // The feed path has its own cut slots, 8 and 11, apart from loCut and hiCut in slots 6 and
        // 7, with the two feed levels between them at 9 and 10.
        feedLoCut    = p[8].loCutFreq("Feed LoCut");
        feedL        = p[9].stepped("Feed L", 2f);
        feedR        = p[10].stepped("Feed R", 2f);
        feedHiCut    = p[11].hiCutFreq("Feed HiCut");
    }
    
    @Override
    public final Property<Float>[] getSeries() {
        return new Property[]{
            mix, time,
            new FloatToIntBinding(mode), new FloatToIntBinding(factorL), new FloatToIntBinding(factorR),
            offsetLR, loCut, hiCut, feedLoCut,
            feedL, feedR, feedHiCut
        };
    }

    @Override
    public final String getId() {
        return "Stereo Delay";
    }

    @Override
    public final String getLabel() {
        return "Delay";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_10";
    }
}
