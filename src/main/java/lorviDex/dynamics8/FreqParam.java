package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

/**
 * A logarithmic frequency law over three decades, from 20 Hz to 20 kHz.
 */
public final class FreqParam extends BaseConverter {
	public FreqParam() { super(0.005f); }

	@Override  
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw)  { return raw; }	

    @Override
    public String formatWithUnit(float normalized) {
        return Formats.formatFrequency(toValue(normalized));
    }

    @Override
    public String formatNumber(float normalized) {
        return Formats.formatDecimal(toValue(normalized), 0, false);
    }

    @Override
    public final float toNormalized(float value) {
    	// Example: 200 Hz gives (2.30103 - 1.30103) / 3, about 0.333.
    	return (float) (Math.log10(value) - 1.30103f) / 3;
    }

    @Override
    public final float toValue(float normalized) {
    	float exp = normalized * 3 + 1.30103f;
    	// The ends are fixed at exactly 20 Hz and 20000 Hz.
    	return exp <= 1.30103f ? 20 : exp >= 4.30103f ? 20000 : (float) Math.pow(10, exp);
	}

	@Override
	public String getLabel() { return "Freq"; }

    /////////////////////////  Static Interface  /////////////////////////////
    public static float parseValue(String text) {
        // Parses text like "1k5" as 1500, "2.5" as 2.5, and "440" as 440.
        float result = 0;
        int len = text.length(), offset = 0;
        int status = 0;

        for (int n = 0; n < len; ++n) {
            switch (text.charAt(n)) {
                case 'k':
                // The digits before 'k' count as thousands; the digits after it are a fraction of a
                // thousand, scaled below.
                result = Integer.parseInt(text.substring(offset, n)) * 1000;
                offset = n + 1;
                status = 1;
                break;
                case '.':
                // Adds the whole part before '.'; the next digits are read as the fractional part.
                result += Integer.parseInt(text.substring(offset, n));
                offset = n + 1;
                status = 2;
                break;
            }
        }
        switch (status) {
            // With no 'k' or '.', the whole text is parsed as an integer. Non-digit text throws
            // NumberFormatException.
            case 0 : result += Integer.parseInt(text);
            break;
            case 1 : result += Integer.parseInt(text.substring(offset, len)) * (float) Math.pow(10, 3 - (len - offset));
            break;
            // Only the digits after the last separator are read as the final part, scaled by their count.
            // So "1.25" gives 1 + 25/100 = 1.25.
            case 2 : result += Integer.parseInt(text.substring(offset, len)) / (float) Math.pow(10, len - offset);
            break;
        }
        return result;
    }	
}
