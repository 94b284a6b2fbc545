package lorviDex.scale2;

import lorviDex.converter.RatioConverter;

/**
 * Ratio steps from 1:1 to Inf.; Inf. is given the value 1000. Labels and values are paired by
 * position.
 */
final class CurveScale extends RatioConverter {
    CurveScale() {
        super(new String[] {
            "1:1", "1.2:1", "1.5:1", "2:1", "2.5:1", "3:1", "4:1", "5:1", "6:1", "8:1", "10:1", "20:1", "Inf."
        }, new float[] {
            1, 1.2f, 1.5f, 2, 2.5f, 3, 4, 5, 6, 8, 10, 20, 1000
        });
    }
}
