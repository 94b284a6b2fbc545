/*
 * Walks the segments in order and counts steps, so a position is the number of steps before a
 * value divided by the total across all segments.
 */
package lorviDex.converter;

/**
 * A converter over consecutive stepped value segments.
 */
public abstract class PiecewiseConverter extends LabelledConverter {

    protected final Segment[] segments;
    protected final int totalCount;

    /**
     * An empty segments array leaves totalCount at 0, which makes step infinite and toNormalized
     * divide 0 by 0.
     */
    public PiecewiseConverter(Segment[] segments) {
        super(0);
        this.segments = segments;
        int total = 0;

        for (Segment entry : segments)
            total += entry.count;

        totalCount = total;
        step = 1.0f / totalCount;
    }

    /**
     * Example: segment A runs 0 to 10 in steps of 1 (count 10) and segment B runs 10 to 100 in
     * steps of 10 (count 9), 19 steps in total. For 30, A does not contain it, so the offset
     * becomes 10. B adds round(20 / 10) = 2, giving 12 / 19 ≈ 0.632. Values below the first start
     * give 0. Values at or past the last end give 1. A value in a gap between segments stops at
     * the steps counted so far.
     */
    @Override
    public float toNormalized(float value) {
        Segment[] configs = segments;
        int offset = 0;

        for (Segment config : configs) {
            if (value < config.start) {
                break;
            }
            if (config.contains(value)) {
                offset += Math.round((value - config.start) / config.step);
                break;
            }
            offset += config.count;
        }

        return offset / (float) totalCount;
    }

    @Override
    public float toValue(float normalized) {
        // Example with the same segments: round(0.632 * 19) = 12, which exceeds A's count, so 10
        // is subtracted to leave 2, and B returns 10 + 10 * 2 = 30. An offset equal to a segment's
        // count returns that segment's end. Offsets past the total return -1.
        int offset = Math.round(normalized * totalCount);

        for (Segment seg : segments) {
            if (offset <= seg.count)
                return seg.start + seg.step * offset;
            offset -= seg.count;
        }
        return -1.0f;
    }

    public static final class Segment {

        public final float start, end, step;
        public final int count;

        public Segment(float start, float end, float step) {
            this.start = start;
            this.end = end;
            this.step = step;
            // The count rounds (end - start) / step, so a step that does not divide the span
            // evenly still yields a whole count.
            this.count = Math.round((end - start) / step);
        }

        /**
         * Derives the step from a count: create(0, 10, 4) gives step 2.5 and count 4.
         */
        public static Segment create(float start, float end, int count) {
            return new Segment(start, end, (end - start) / count);
        }

        public final boolean contains(float value) {
            // Half-open, so a value equal to end belongs to the next segment.
            return value >= start && value < end;
        }
    }

}
