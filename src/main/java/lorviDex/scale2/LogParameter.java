package lorviDex.scale2;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

/**
 * Base of frequency parameters that bring their own log law; values show as frequencies.
 */
public abstract class LogParameter extends BaseConverter {
    public LogParameter() {
        super(0.01f);
    }

    @Override
    public String formatWithUnit(float position) {
        return Formats.formatFrequency(toValue(position));
    }

    @Override
    public String formatNumber(float position) {
        return Formats.formatThousands(toValue(position));
    }
}
