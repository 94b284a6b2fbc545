/*
 * Builds the flanger descriptor from eight MultiEffect parameter slots. getSeries wraps choice
 * settings in FloatToIntBinding and toggles in OnOffBinding, so callers see a uniform Float array.
 * Manual speed goes through the nested ManualSpeedParam converter, which maps a stored 0-to-1
 * fraction onto a 0-to-256 scale shown in milliseconds.
 */
package lorviDex.modfx;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.module.ModuleDescriptor;
import lorviDex.multifx.MultiEffect;
import lorviDex.property.Property;
import lorviDex.util3.Formats;

public final class FlangerEffect extends ModuleDescriptor
{

    private final Property<Integer> lfo;
    private final Property<Float> lfoSpeed;
    private final Property<Float> manualSpeed;
    private final Property<Boolean> stereoSplit;
    private final Property<Boolean> stereoSpread;
    private final Property<Float> depth;
    private final Property<Float> regenerate;
    private final Property<Integer> emulation;

    public FlangerEffect( MultiEffect effect )
    {
        this.lfo = effect.params[0].createChoiceSetting( "LFO", new String[] { "Sine", "Half top sine", "Half bottom sine", "Triangle", "Manual" }, 0 );
        this.lfoSpeed = effect.params[2].createFloatSetting( "LFO speed" );
        // Slot 12 is bound through a custom converter rather than createFloatSetting, which gives
        // it its own scaling and "ms" formatting.
        this.manualSpeed = effect.params[12].createParam( new ManualSpeedParam() );
        this.stereoSplit = effect.params[1].createToggle( "Stereo split" );
        this.stereoSpread = effect.params[4].createToggle( "Stereo spread" );
        this.depth = effect.params[3].createFloatSetting( "Depth" );
        this.regenerate = effect.params[5].createFloatSetting( "Regenerate" );
        this.emulation = effect.params[11].createChoiceSetting( "Emulation", new String[] { "Ambient", "Vintage", "Wild" }, 1 );
    }

    @Override
    public Property<Float>[] getSeries()
    {
        // The two choice settings, LFO and emulation, sit at the ends of the list as
        // integer-to-float bindings, with the float and toggle entries between them.
        return new Property[] { new FloatToIntBinding( lfo ), lfoSpeed, manualSpeed, new OnOffBinding( stereoSplit ), new OnOffBinding( stereoSpread ), depth, regenerate, new FloatToIntBinding( emulation ) };
    }

    @Override
    public String getId()
    {
        return "Flanger";
    }

    @Override
    public String getLabel()
    {
        return "Modulation";
    }

    /**
     * Linear converter with zero offset and a factor of 256. The step passed to super is 1/256, so
     * one step equals one unit on the displayed scale. Example: a normalized 0.5 maps to raw 128
     * and displays as "128 ms".
     */
    public static final class ManualSpeedParam extends BaseConverter
    {
        ManualSpeedParam()
        {
            super( 0.00390625f );
        }

        @Override
        public float toNormalized( float value )
        {
            // toNormalized and toPosition both invert toRaw and toValue. For example, 64 / 256 =
            // 0.25.
            return value / 256.0f;
        }

        @Override
        public float toRaw( float value )
        {
            return value * 256.0f + 0.0f;
        }

        @Override
        public float toPosition( float value )
        {
            return value / 256.0f;
        }

        @Override
        public String getLabel()
        {
            return "Manual speed";
        }

        @Override
        public float toValue( float value )
        {
            return value * 256.0f + 0.0f;
        }

        @Override
        public String formatWithUnit( float value )
        {
            return formatNumber( value ) + " ms";
        }

        @Override
        public String formatNumber( float value )
        {
            // Takes the normalized value and scales it itself, so callers must not pass an already
            // scaled number. A value of 0.25 gives 64, printed with no decimals.
            return Formats.formatDecimal( 0.0f + value * 256.0f, 0, false );
        }
    }
}
