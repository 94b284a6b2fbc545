/*
 * Builds the parameters of a four-band equalizer panel: a master property, then low, low-mid,
 * high-mid and high bands. Each band is created from consecutive ParamFactory slots that the
 * settings object supplies. The two mid bands carry frequency, a toggle, Q and gain, while the
 * outer bands carry only frequency and gain. The nested range classes supply the scales: piecewise
 * frequency tables, a gain scale from -5 to 5 shown in dB, and a Q scale read with a reversed
 * position axis. The processing, metering and band-list overrides return false, zero or empty
 * arrays, so instances serve as holders of these properties.
 */
package lorviDex.equalizer;

import lorviDex.channel7.EqSettings;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.dynamics6.ChoiceParam;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.parameter.PeqControl;
import lorviDex.util3.Formats;
import lorviDex.params.ParamFactory;
import lorviDex.eq.ParametricBand;
import lorviDex.property.Property;
import lorviDex.filter.BandResponse;

public final class EqBandPanel extends PeqControl
{
    /**
     * Master is the one property assigned from two different sources, chosen by the constructor's
     * cutoff flag.
     */
    public Property<Float> master;
    public final Property<Float> lowFreq;
    public final Property<Float> lowGain;
    public final Property<Float> lmFreq;
    public final Property<Boolean> lmThird;
    public final Property<Float> lmQ;
    public final Property<Float> lmGain;
    public final Property<Float> hmFreq;
    public final Property<Boolean> hmThird;
    public final Property<Float> hmQ;
    public final Property<Float> hmGain;
    public final Property<Float> highFreq;
    public final Property<Float> highGain;

    @Override
    public boolean process(BandResponse bandResponse, float[] data, int channels, boolean add)
    {
        return false;
    }

    @Override
    public ParametricBand[] getBands2()
    {
        return new ParametricBand[0];
    }

    @Override
    public float readPeak(ConverterSet converterSet, int band)
    {
        return 0;
    }

    @Override
    public Property<Float>[] getBands()
    {
        return new Property[0];
    }

    /**
     * Uses 12 factory slots in a fixed order, or 13 when cutoff is true. filterBands() must return
     * at least that many entries, or the indexing throws ArrayIndexOutOfBoundsException.
     */
    public EqBandPanel(EqSettings settings, boolean cutoff, CompressorParams filter)
    {
        peqEnabled = settings.enabled();

        ParamFactory[] params = settings.filterBands();
        // With cutoff true, slot 0 builds master from the filter's firstParam and every band moves
        // up one slot. With cutoff false, master is the settings' own cutoff property and no slot
        // is spent on it.
        if (cutoff) master = params[0].createParam(filter.firstParam);
        else master = settings.cutoffParam();
        // For example, with cutoff true lowFreq uses slot 1 and highGain uses slot 12; with cutoff
        // false they use slots 0 and 11.
        lowFreq = params[cutoff ? 1 : 0].createParam(new LowRange());
        lowGain = params[(cutoff ? 1 : 0) + 1].createParam(new GainRange("Low gain"));
        lmFreq = params[(cutoff ? 1 : 0) + 2].createParam(new LmRange());
        // The two toggles use createToggle rather than createParam, so they yield Boolean
        // properties with a label and no range object.
        lmThird = params[(cutoff ? 1 : 0) + 3].createToggle("Lm f/3");
        lmQ = params[(cutoff ? 1 : 0) + 4].createParam(new QRange());
        lmGain = params[(cutoff ? 1 : 0) + 5].createParam(new GainRange("Lm gain"));
        hmFreq = params[(cutoff ? 1 : 0) + 6].createParam(new HmRange());
        hmThird = params[(cutoff ? 1 : 0) + 7].createToggle("Hm fx3");
        hmQ = params[(cutoff ? 1 : 0) + 8].createParam(new QRange());
        hmGain = params[(cutoff ? 1 : 0) + 9].createParam(new GainRange("Hm gain"));
        highFreq = params[(cutoff ? 1 : 0) + 10].createParam(new HighRange());
        highGain = params[(cutoff ? 1 : 0) + 11].createParam(new GainRange("High gain"));
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void setParameter(int parameter, Object value)
    {
    }

    @Override
    public float readLevel(ConverterSet converters, int channel)
    {
        return 0;
    }

    /**
     * The segments are contiguous, each starting where the previous one ends, so the table covers
     * 30 to 450 without gaps.
     */
    public static final class LowRange extends ChoiceParam
    {
        public LowRange()
        {
            super("Low", new PiecewiseConverter.Segment[]{PiecewiseConverter.Segment.create(30, 50, 20),
                  PiecewiseConverter.Segment.create(50, 100, 20),
                  PiecewiseConverter.Segment.create(100, 300, 20),
                  PiecewiseConverter.Segment.create(300, 450, 40)});
        }
    }

    /**
     * Six contiguous segments span 1500 to 16000, so the lower part of this range overlaps the
     * high-mid table, which ends at 7000.
     */
    public static final class HighRange extends ChoiceParam
    {
        public HighRange()
        {
            super("High", new PiecewiseConverter.Segment[]{PiecewiseConverter.Segment.create(1500, 2000, 20),
                  PiecewiseConverter.Segment.create(2000, 5000, 20),
                  PiecewiseConverter.Segment.create(5000, 8000, 10),
                  PiecewiseConverter.Segment.create(8000, 10000, 10),
                  PiecewiseConverter.Segment.create(10000, 14000, 20),
                  PiecewiseConverter.Segment.create(14000, 16000, 20)});
        }
    }

    /**
     * Covers 600 to 7000, which overlaps the low-mid table between 600 and 2500, so both mid bands
     * can reach the same frequency.
     */
    public static final class HmRange extends ChoiceParam
    {
        public HmRange()
        {
            super("Hm", new PiecewiseConverter.Segment[]{PiecewiseConverter.Segment.create(600, 800, 20),
                  PiecewiseConverter.Segment.create(800, 1500, 20),
                  PiecewiseConverter.Segment.create(1500, 4500, 20),
                  PiecewiseConverter.Segment.create(4500, 6000, 20),
                  PiecewiseConverter.Segment.create(6000, 7000, 20)});
        }
    }

    /**
     * Five contiguous segments run from 200 to 2500, overlapping LowRange between 200 and 450.
     */
    public static final class LmRange extends ChoiceParam
    {
        public LmRange()
        {
            super("Lm", new PiecewiseConverter.Segment[]{PiecewiseConverter.Segment.create(200, 300, 20),
                  PiecewiseConverter.Segment.create(300, 800, 20),
                  PiecewiseConverter.Segment.create(800, 1000, 10),
                  PiecewiseConverter.Segment.create(1000, 1500, 10),
                  PiecewiseConverter.Segment.create(1500, 2500, 40)});
        }
    }

    /**
     * The label is set per instance, so one class serves all four band gains.
     */
    public static final class GainRange extends FormattedParam
    {
        public GainRange(String name)
        {
            super(-5, 5, 0.1f);
            // This assignment comes after super(...), so it replaces whatever starting value the
            // superclass constructor sets.
            value = 0.5f;
            this.label = name;
        }

        @Override
        public String formatWithUnit(float value)
        {
            return formatNumber(value) + " dB";
        }

        @Override
        public String formatNumber(float value)
        {
            // The argument is treated as a position and passed through toValue before it is
            // formatted to one decimal place; formatWithUnit appends " dB" to this same string.
            return Formats.formatDecimal(toValue(value), 1, false);
        }
    }

    /**
     * Covers 0.05 to 4 in six contiguous segments, read with the position axis reversed.
     */
    public static final class QRange extends PiecewiseConverter
    {
        public QRange()
        {
            super(new PiecewiseConverter.Segment[]{PiecewiseConverter.Segment.create(0.05f, 0.1f, 10),
                  PiecewiseConverter.Segment.create(0.1f, 0.3f, 20),
                  PiecewiseConverter.Segment.create(0.3f, 0.8f, 20),
                  PiecewiseConverter.Segment.create(0.8f, 1.5f, 20),
                  PiecewiseConverter.Segment.create(1.5f, 3.5f, 20),
                  PiecewiseConverter.Segment.create(3.5f, 4, 10)});
            label = "Q";
        }

        // The position axis is inverted relative to the segment table
        @Override
        public float toValue(float x)
        {
            // For example, x = 0.25 reads the segment table at 0.75, and x = 0 reads it at 1, the
            // far end.
            return super.toValue(1.f - x);
        }

        @Override
        public float toNormalized(float x)
        {
            // The same reversal is applied after the base mapping, so toValue(toNormalized(v))
            // returns the same value as the base class round trip.
            return 1.f - super.toNormalized(x);
        }

        @Override
        public String formatWithUnit(float value)
        {
            return formatNumber(value);
        }

        @Override
        public String formatNumber(float value)
        {
            // This gives the same result as toValue(value), but calls the base method directly
            // with the reversed position.
            return Formats.formatDecimal(super.toValue(1.f - value), 1, false);
        }

        @Override
        public float toRaw(float value)
        {
            // toRaw and toPosition undo each other by a factor of ten: 1.5 becomes 15, and 15 maps
            // back to 1.5.
            return value * 10.f;
        }

        @Override
        public float toPosition(float value)
        {
            return value / 10;
        }
    }
}
