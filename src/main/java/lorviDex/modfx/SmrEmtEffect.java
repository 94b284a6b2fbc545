/*
 * Reverb descriptor that assigns six inherited ReverbBase fields from parameter slots 0 to 5 after
 * the base constructor has run. The nested converters supply ranges and labels. SmrHfCutParam and
 * the abstract SmrSlopeParam are left open so HfDecayParam and HfSlopeParam can reuse their ranges
 * under other labels. SmrClassicEffect and SmrLiveEffect subclass this class and change only
 * getId.
 */
package lorviDex.modfx;

import lorviDex.effects.models.ReverbBase;
import lorviDex.multifx.MultiEffect;
import lorviDex.scale2.FrequencyScale;
import lorviDex.scale2.LinearRange;
import lorviDex.scale2.TimeScale;
import lorviDex.util3.Formats;

public class SmrEmtEffect extends ReverbBase
{

    public SmrEmtEffect( MultiEffect effect )
    {
        // The base constructor runs first, so the field assignments below overwrite whatever it
        // set for these six fields.
        super(effect);
        this.lfCut = effect.params[0].createParam( new SmrLfCutParam() );
        this.hfCut = effect.params[1].createParam( new SmrHfCutParam() );
        this.predelay = effect.params[2].createParam( new SmrPredelayParam() );
        this.decay = effect.params[3].createParam( new SmrDecayParam() );
        // Passes this while the constructor is still running, so the converter holds an effect
        // that is not fully built yet.
        this.hfDecay = effect.params[4].createParam( new HfDecayParam( this ) );
        this.hfSlope = effect.params[5].createParam( new HfSlopeParam( this ) );
    }

    @Override
    public String getId()
    {
        return "SMR EMT";
    }

    public static final class SmrLfCutParam extends FrequencyScale
    {
        public SmrLfCutParam()
        {
            super( 20.0f, 400.0f );
        }

        @Override
        public final String getLabel()
        {
            return "LF Cut";
        }

        @Override
        public final String formatWithUnit( float t )
        {
            // At the 20 Hz floor the text is "Off". Other values are printed as whole Hz, or as
            // kHz with two decimals at 1000 and above. Example: 150 gives "150 Hz".
            float v = toValue(t);
            if (v == 20.0) return "Off";
            return v < 1000.0f ? Formats.formatDecimal(toValue(t), 0, false) + " Hz" : Formats.formatDecimal(toValue(t) / 1000.0f, 2, false) + " kHz";
        }
    }

    public static class SmrHfCutParam extends FrequencyScale
    {
        public SmrHfCutParam()
        {
            super( 2000.0f, 20000.0f );
        }

        @Override
        public String getLabel()
        {
            return "HF Cut";
        }
    }

    public static final class SmrPredelayParam extends LinearRange
    {
        public SmrPredelayParam()
        {
            super( 0.0f, 170.0f, 1.0f, 0, " ms" );
        }

        @Override
        public final String getLabel()
        {
            return "Predelay";
        }
    }

    public static final class SmrDecayParam extends TimeScale
    {
        public SmrDecayParam()
        {
            // Decay is a TimeScale from 400 to 4500. Its mapping and units come from that base
            // class.
            super( 400, 4500 );
        }

        @Override
        public final String getLabel()
        {
            return "Decay";
        }
    }

    /**
     * Abstract so that each subclass must add a label. It fixes the range at 1 to 10 in 0.1 steps
     * with one decimal.
     */
    public static abstract class SmrSlopeParam extends LinearRange
    {
        public SmrSlopeParam()
        {
            super( 1.0f, 10.0f, 0.1f, 1, "" );
        }
    }
}
