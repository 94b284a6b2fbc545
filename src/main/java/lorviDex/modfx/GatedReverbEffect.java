/*
 * Builds the gated reverb descriptor from nine MultiEffect parameter slots. The two filter cutoffs
 * use nested FrequencyScale subclasses that supply only a range and a label. The timing and
 * diffusion values use fixed linear float params, and the field and mode choices are wrapped in
 * FloatToIntBinding when getSeries exposes them.
 */
package lorviDex.modfx;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.module.ModuleDescriptor;
import lorviDex.multifx.MultiEffect;
import lorviDex.property.Property;
import lorviDex.scale2.FrequencyScale;

public final class GatedReverbEffect extends ModuleDescriptor
{

    private final Property<Float> lowCut;
    private final Property<Float> highCut;
    private final Property<Float> predelay;
    private final Property<Float> attack;
    private final Property<Float> hold;
    private final Property<Float> release;
    private final Property<Float> diffusion;
    private final Property<Integer> field;
    private final Property<Integer> mode;

    public GatedReverbEffect( MultiEffect effect )
    {
        // The cutoffs live at slots 7 and 8. Low cut spans 20 to 6000 Hz and high cut spans 400 to
        // 20000 Hz, so the two ranges overlap between 400 and 6000.
        this.lowCut = effect.params[7].createParam( new GatedLowCutParam() );
        this.highCut = effect.params[8].createParam( new GatedHighCutParam() );
        // Predelay runs from 0 to 170 ms. Attack, hold and release each run from 0 to 500 ms.
        // Diffusion runs from 0 to 9 with no unit. All of these use steps of 1 and zero decimals.
        this.predelay = effect.params[0].createFloatParam( "Predelay", 0.0f, 170.0f, 1.0f, false, " ms", 0, 0.0f );
        this.attack = effect.params[2].createFloatParam( "Attack", 0.0f, 500.0f, 1.0f, false, " ms", 0, 0.0f );
        this.hold = effect.params[3].createFloatParam( "Hold", 0.0f, 500.0f, 1.0f, false, " ms", 0, 0.0f );
        this.release = effect.params[4].createFloatParam( "Release", 0.0f, 500.0f, 1.0f, false, " ms", 0, 0.0f );
        this.diffusion = effect.params[6].createFloatParam( "Diffusion", 0.0f, 9.0f, 1.0f, false, "", 0, 0.0f );
        this.field = effect.params[5].createChoiceSetting( "Field", new String[] { "Mono", "Stereo", "Wide" }, 0 );
        this.mode = effect.params[1].createChoiceSetting( "Mode", new String[] { "Classic", "Panner", "Powerbox" }, 0 );
    }

    @Override
    public Property<Float>[] getSeries()
    {
        // The series starts with the filters, then the timings and diffusion, and ends with field
        // (slot 5) and mode (slot 1). This order differs from slot order.
        return new Property[] { lowCut, highCut, predelay, attack, hold, release, diffusion, new FloatToIntBinding( field ), new FloatToIntBinding( mode ) };
    }

    @Override
    public String getId()
    {
        return "Gated verb";
    }

    @Override
    public String getLabel()
    {
        return "Reverb";
    }

    /**
     * Adds only the bounds and the "Lo cut" label. The mapping and formatting come from
     * FrequencyScale.
     */
    public static final class GatedLowCutParam extends FrequencyScale
    {
        GatedLowCutParam()
        {
            super( 20.0f, 6000.0f );
        }

        @Override
        public String getLabel()
        {
            return "Lo cut";
        }
    }

    public static final class GatedHighCutParam extends FrequencyScale
    {
        GatedHighCutParam()
        {
            super( 400.0f, 20000.0f );
        }

        @Override
        public String getLabel()
        {
            return "Hi cut";
        }
    }
}
