/*
 * Table converter for the downward ratio that maps a value to the index of its nearest table
 * entry, divided by maxIndex.
 */
package lorviDex.dynamics5;

import lorviDex.converter.TableConverter;
import lorviDex.util.NearestIndex;

final class DownwardRatioCurve extends TableConverter {
    final DownwardCompModel downward;

    DownwardRatioCurve(DownwardCompModel downward, float[] table) {
        super(table);
        this.downward = downward;
    }

    @Override
    public final float toNormalized(float x) {
        return NearestIndex.nearestIndex(table, x) / maxIndex;
    }

}
