package lorviDex.dynamics6;

import lorviDex.converter.RatioConverter;

/**
 * Compressor ratio choices; labels and values are paired by position.
 */
public final class OutputParam extends RatioConverter {
    public OutputParam() {
        super(new String[]{"1.1", "1.2", "1.3", "1.5", "1.7", "2.0", "2.5", "3.0", "3.5", "4.0", "5.0", "6.0", "8.0", "10", "20", "50", "100"},
                new float[]{1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2f, 2.5f, 3f, 3.5f, 4f, 5f, 6f, 8f, 10f, 20f, 50f, 100f});
    }
}
