/*
 * Finds the array index whose value is closest to a target.
 */
package lorviDex.util;

@SuppressWarnings("unused")
public final class NearestIndex {

  public static int nearestIndex(float[] values, float desired) {
    int minIndex = 0;
    float minDistance = Float.MAX_VALUE;
    for (int index = 0; index < values.length; index++) {
      float distance = Math.abs(values[index] - desired);
      // The strict comparison keeps the first index on ties. For example, {1, 4, 6} with 5 returns
      // 1. An empty array returns 0.
      if (distance < minDistance) {
        minDistance = distance;
        minIndex = index;
      }
    }
    return minIndex;
  }

}
