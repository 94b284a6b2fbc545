package lorviDex.dynamics6;

/**
 * Linear dB scale; formatting follows FormattedParam, with the unit added.
 */
public class PlainParam extends FormattedParam {

    public PlainParam(float min, float max, float step) {
        super(min, max, step);
    }

    @Override
    public String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }
}
