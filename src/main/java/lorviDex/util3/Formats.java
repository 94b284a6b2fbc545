/*
 * String helpers for ranges, rounded decimals, durations, zero-padded numbers, clock times,
 * frequencies and compact thousands. formatDecimal does the rounding and padding that the duration
 * and frequency formatters build on.
 */
package lorviDex.util3;

import java.util.concurrent.TimeUnit;

/**
 * String formatting helper methods.
 *
 */
public final class Formats {

    /**
     * One-based inclusive range of a page: page 2, offset 0, ppp 10 gives "11-20".
     */
    public static String formatRange(int page, int offset, int ppp) {
        int begin = (page - 1) * ppp + offset + 1;
        int end = page * ppp + offset;
        return begin + "-" + end;
    }

    /**
     * Format a decimal rounded to exactly <code>pad</code> decimals, with an
     * optional '+' if positive.
     */
    public static String formatDecimal(float n, int pad, boolean showPlus) {
        double power = Math.pow(10, pad);
        // Rounds to pad places, then pads with zeros or trims. 1.5 with pad 2 becomes "1.50", and
        // 3.0 with pad 0 gives "3.0", which trims to "3". The plus sign appears only when the
        // rounded value is above 0.
        double rounded = Math.round(n * power) / power;
        String res = showPlus && rounded > 0 ? "+" + rounded : "" + rounded;
        int dot = res.indexOf('.');
        int decimals = res.length() - dot - 1;
        if (decimals < pad) {
            int diff = pad - decimals;
            StringBuilder result = new StringBuilder(res);
            for (int i = 0; i < diff; i++) {
                result.append('0');
            }
            res = result.toString();
        } else if (decimals > pad) {
            res = res.substring(0, res.length() - decimals - 1);
        }
        return res;
    }

    /**
     * Input is milliseconds, and the unit and precision depend on the size: 0.25 gives "250 μs",
     * 12.34 gives "12.3 ms", 1500 gives "1.50 s".
     */
    public static String formatDuration(float nMillis) {
        String res;
        if (nMillis < 1) {
            res = formatDecimal(nMillis * 1000, 0, false) + " \u03bcs";
        } else if (nMillis < 10) {
            res = formatDecimal(nMillis, 2, false) + " ms";
        } else if (nMillis < 100) {
            res = formatDecimal(nMillis, 1, false) + " ms";
        } else if (nMillis < 1000) {
            res = formatDecimal(nMillis, 0, false) + " ms";
        } else {
            res = formatDecimal(nMillis / 1000, 2, false) + " s";
        }
        return res;
    }

    public static String twoDigits(int value) {
        String res = value < 10 ? "0" + value : "" + value;
        return res;
    }

    /**
     * Left-pads to three digits: 7 gives "007" and 42 gives "042".
     */
    public static String threeDigits(int value) {
        String res;
        if (value < 10) {
            res = "00" + value;
        } else if (value < 100) {
            res = "0" + value;
        } else {
            res = "" + value;
        }
        return res;
    }

    /**
     * Format seconds in mm:ss
     */
    public static String formatMinutesSeconds(int time) {
        // 125 seconds gives 2 minutes and 5 seconds, so "02:05". Minutes above 99 print with more
        // digits.
        int minutes = (int) TimeUnit.SECONDS.toMinutes(time);
        time -= TimeUnit.MINUTES.toSeconds(minutes);
        String res = Formats.twoDigits(minutes) + ":" +
                     Formats.twoDigits(time);
        return res;
    }

    /**
     * Format ms as HHh MMm SSs followed by hundredths of a second
     */
    public static String formatHoursMinutesSeconds(int time) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(time);
        time -= TimeUnit.HOURS.toMillis(hours);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(time);
        time -= TimeUnit.MINUTES.toMillis(minutes);
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(time);
        time -= TimeUnit.SECONDS.toMillis(seconds);
        // Remaining milliseconds become hundredths. 3723456 ms gives 1 h, 2 m, 3 s and 456 ms, so
        // "01h 02m 03s 45".
        time /= 10;
        String res = twoDigits(hours) + "h " +
                     twoDigits(minutes) + "m " +
                     twoDigits(seconds) + "s " +
                     twoDigits(time);
        return res;
    }

    /**
     * 12345 gives "12.3 kHz", 1500 gives "1.50 kHz" and 440 gives "440 Hz".
     */
    public static String formatFrequency(float freq) {
        String res;
        if (freq >= 10000) {
            res = formatDecimal(freq / 1000, 1, false) + " kHz";
        } else if (freq >= 1000) {
            res = formatDecimal(freq / 1000, 2, false) + " kHz";
        } else {
            res = formatDecimal(freq, 0, false) + " Hz";
        }
        return res;
    }

    public static String formatThousands(float n) {
        String res;
        if (n < 1000) {
            // Below 1000, one truncated decimal is kept when nonzero: 12.5 gives "12.5".
            int integerPart = (int) (n * 10f) / 10;
            int digitOne = (int) ((n - integerPart) * 10f);
            if (digitOne != 0) {
                res = (int) n + "." + digitOne;
            } else {
                res = String.valueOf((int) n);
            }
        } else {
            // From 1000 up, the fraction is dropped. 2000 gives "2k", 1500 "1k5", 1250 "1k25" and
            // 12500 "12k5"; at 10k and above only the hundreds digit is kept.
            int value = (int) n;
            int thousands = value / 1000;
            int remainder = value - thousands * 1000;
            int hundreds = remainder / 100;
            int tens = (remainder - hundreds * 100) / 10;
            if (remainder == 0) {
                res = thousands + "k";
            } else if (thousands >= 10) {
                res = thousands + "k" + hundreds;
            } else {
                if (tens == 0) {
                    res = thousands + "k" + hundreds;
                } else {
                    res = thousands + "k" + hundreds + tens;
                }
            }
        }
        return res;
    }
}
