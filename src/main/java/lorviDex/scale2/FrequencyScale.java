package lorviDex.scale2;

import lorviDex.util3.Formats;

public abstract class FrequencyScale extends LogScale {
    public FrequencyScale(float minHz, float maxHz) {
        // Raw bounds use the same log index as TimeScale, taken of the frequency in Hz.
        super(minHz, maxHz, hzToIndex(minHz), hzToIndex(maxHz));
        step = 1.0f / 100;
    }

    @Override
    public String formatWithUnit(float position) {
        return Formats.formatFrequency(toValue(position));
    }

    @Override
    public String formatNumber(float position) {
        return Formats.formatThousands(toValue(position));
    }

    public static int hzToIndex(double hz) {
        return (int) Math.round(Math.log10(hz) * 5958.315905616128);
    }
}
