/*
 * Converts between a control position and a delay duration through five contiguous piecewise
 * segments spanning 0 to 500, and shows the result through Formats.formatDuration.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.util3.Formats;

public final class DelayParam extends PiecewiseConverter {

    public DelayParam() {
        super(new Segment[]{
                new Segment(0, 10, 0.1F),
                new Segment(10, 50, 1),
                new Segment(50, 100, 2),
                new Segment(100, 200, 5),
                new Segment(200, 500, 10)});

        // Sets the inherited label field instead of overriding getLabel.
        label = "Delay";
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }

    @Override
    public final String formatNumber(float position) {
        float value = toValue(position);
        return Formats.formatDuration(value);
    }
}
