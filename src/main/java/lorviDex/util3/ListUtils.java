/*
 * List helpers for moving an element and for splitting 0..max into three adjoining ranges.
 */
package lorviDex.util3;

import java.util.List;

/**
 * List helper methods.
 */
public final class ListUtils {

    /**
     * Move item to new location.
     */
    public static void moveItem(List list, int srcIndex, int targetIndex) {
        Object item = list.get(srcIndex);
        // targetIndex refers to positions after removal: moving index 0 to 2 in [a,b,c] gives
        // [b,c,a].
        list.remove(srcIndex);
        list.add(targetIndex, item);
    }

    /**
     * Split the given range into 3 parts.
     */
    public static int[][] splitIntoRanges(int max) {
        int[][] res = new int[3][];
        // Each range starts where the last ended, and the last one absorbs the remainder: max 10
        // gives [0,3], [3,6] and [6,10].
        int step = max / 3;
        for (int i = 0, begin = 0; i < 3; i++) {
            int end = begin + step;
            if (i == 2 && end != max) {
                end = max;
            }
            res[i] = new int[] {begin, end};
            begin = end;
        }
        return res;
    }
}
