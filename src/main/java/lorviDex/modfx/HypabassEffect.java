/*
 * Builds the Hypabass descriptor from five parameter slots of a generic EffectBase. It has a
 * dB-scaled input level, two level settings, a high cut limited to 63–170 through a nested
 * FrequencyScale, and a toggle. getSeries wraps that toggle in OnOffBinding.
 */
package lorviDex.modfx;

import lorviDex.binding2.OnOffBinding;
import lorviDex.effects.core.EffectBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;
import lorviDex.scale2.FrequencyScale;

public final class HypabassEffect extends ModuleDescriptor
{

    public final Property<Float> lfInput;
    public final Property<Float> infraLevel;
    public final Property<Float> subLevel;
    public final Property<Float> hiCut;
    public final Property<Boolean> lostFundamental;

    public HypabassEffect( EffectBase effect )
    {
        // LF input runs from -6 to +12 dB in 0.5 dB steps and is shown with one decimal, for
        // example "4.5 dB".
        this.lfInput = effect.params[0].createFloatParam( "LF input", -6.0f, 12.0f, 0.5f, false, " dB", 1, 0.0f );
        this.infraLevel = effect.params[1].createFloatSetting( "Infra level" );
        this.subLevel = effect.params[2].createFloatSetting( "Sub level" );
        // This high-cut range is much narrower than the other cut filters, only 63 to 170.
        this.hiCut = effect.params[3].createParam( new HypabassHiCutParam() );
        this.lostFundamental = effect.params[4].createToggle( "Lost fundamental" );
    }

    @Override
    public Property<Float>[] getSeries()
    {
        // The series follows slot order 0 to 4, with the toggle last.
        return new Property[] { lfInput, infraLevel, subLevel, hiCut, new OnOffBinding( lostFundamental ) };
    }

    @Override
    public String getId()
    {
        return "Hypabass";
    }

    @Override
    public String getLabel()
    {
        return "Misc";
    }

    public static final class HypabassHiCutParam extends FrequencyScale
    {
        HypabassHiCutParam()
        {
            super( 63.0f, 170.0f );
        }

        @Override
        public String getLabel()
        {
            return "Hi cut";
        }
    }
}
