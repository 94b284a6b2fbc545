/*
 * Configures the inherited TapDelayFx fields from ten consecutive EffectBase parameter slots. The
 * left and right times share the TapTimeParam converter, which maps a 0-to-1 fraction linearly
 * onto 5 to 2700 ms. The filters use FrequencyScale subclasses, and the feedback slope uses a
 * LinearRange whose text drops decimals. Each nested class supplies only its bounds, label and
 * formatting.
 */
package lorviDex.modfx;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.models.TapDelayFx;
import lorviDex.scale2.FrequencyScale;
import lorviDex.scale2.LinearRange;
import lorviDex.util3.Formats;
import lorviDex.converter.BaseConverter;

public final class ModulatedDelayEffect extends TapDelayFx
{

    public ModulatedDelayEffect( EffectBase effect )
    {
        // Both times use the same mapping and differ only in the label suffix, giving "Time L" and
        // "Time R".
        this.timeL = effect.params[0].createParam( new TapTimeParam( "L" ) );
        this.timeR = effect.params[1].createParam( new TapTimeParam( "R" ) );
        this.scatter = effect.params[2].createToggle( "Scatter" );
        this.feedback = effect.params[3].createFloatSetting( "Feedback" );
        this.width = effect.params[4].createFloatSetting( "Width" );
        this.lowcut = effect.params[5].createParam( new DelayLowCutParam() );
        this.highcut = effect.params[6].createParam( new DelayHighCutParam() );
        this.fbFreq = effect.params[7].createParam( new DelayFeedbackFreqParam() );
        this.fbSlope = effect.params[8].createParam( new DelayFeedbackSlopeParam() );
        this.linkTap = effect.params[9].createToggle( "Link tap" );
    }

    /**
     * Linear converter with offset 5 and span 2695, so a normalized 0 to 1 covers 5 to 2700. The
     * step passed to super is about 1/2695, one unit per step, and isStepped reports true.
     * Example: 0.2 maps to 5 + 539 = 544.
     */
    public final static class TapTimeParam extends BaseConverter
    {
        private final String label;

        TapTimeParam(String label)
        {
            super(0.0003710575f);
            this.label = label;
        }

        @Override
        public String getLabel()
        {
            return "Time " + label;
        }

        @Override
        public float toRaw(float v)
        {
            return 5.0f + v * 2695.0f;
        }

        @Override
        public float toPosition(float v)
        {
            // The inverse of toRaw: (544 - 5) / 2695 = 0.2. No clamping happens here, so inputs
            // below 5 or above 2700 fall outside 0 to 1.
            return (v - 5.0f) / 2695.0f;
        }

        @Override
        public boolean isStepped()
        {
            return true;
        }

        @Override
        public float toValue(float v)
        {
            return 5.0f + v * 2695.0f;
        }

        @Override
        public String formatWithUnit(float v)
        {
            return formatNumber( v ) + " ms";
        }

        @Override
        public float toNormalized(float v)
        {
            return (v - 5.0f) / 2695.0f;
        }

        @Override
        public String formatNumber(float v)
        {
            // Takes the normalized value and converts it with the same formula, so 0.2 prints as
            // "544". formatWithUnit appends " ms".
            return Formats.formatDecimal( 5.0f + v * 2695.0f, 0, false );
        }
    }

    public static final class DelayLowCutParam extends FrequencyScale
    {
        DelayLowCutParam()
        {
            super( 20.0f, 8000.0f );
        }

        @Override
        public String getLabel()
        {
            return "Lowcut";
        }
    }

    public static final class DelayHighCutParam extends FrequencyScale
    {
        DelayHighCutParam()
        {
            super( 400.0f, 20000.0f );
        }

        @Override
        public String getLabel()
        {
            return "Highcut";
        }
    }

    public static final class DelayFeedbackFreqParam extends FrequencyScale
    {
        DelayFeedbackFreqParam()
        {
            // The feedback frequency range starts at 1000, higher than the low-cut and high-cut
            // floors.
            super( 1000.0f, 20000.0f );
        }

        @Override
        public String getLabel()
        {
            return "FB Freq";
        }
    }

    /**
     * Slope from 1 to 10 in 0.1 steps with one decimal. formatNumber converts with toValue and
     * prints zero decimals. formatWithUnit returns that same text with no unit.
     */
    public static final class DelayFeedbackSlopeParam extends LinearRange
    {
        DelayFeedbackSlopeParam()
        {
            super( 1.0f, 10.0f, 0.1f, 1, "" );
        }

        @Override
        public String getLabel()
        {
            return "FB Slope";
        }

        @Override
        public String formatWithUnit(float v)
        {
            return formatNumber( v );
        }

        @Override
        public String formatNumber(float v)
        {
            return Formats.formatDecimal( toValue( v ), 0, false );
        }
    }
}
