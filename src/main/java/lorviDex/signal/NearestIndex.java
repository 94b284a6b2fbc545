package lorviDex.signal;

public final class NearestIndex {
    /**
     * Returns the index of the entry closest to the parameter x.
     * @param arr a sorted array. For an empty array, -1 is returned.
     * @param x the value to look for.
     */
    public static int nearestIndex(float[] arr, float x) {
        int down = 0, up = arr.length - 1;
        if (up < 0) return -1;  // empty array
        // Loop keeps down <= up and narrows to the closest entry, relying on distances falling
        // then rising across a sorted array.
        while (down < up) {
            int mid = (down + up)/2;
            float d1 = Math.abs(arr[mid] - x), d2 = Math.abs(arr[mid + 1] - x);
            // On a tie the higher index wins, so [1, 3] with x = 2 returns 1.
            if (d2 <= d1) down = mid + 1;
            else up = mid;
        }
        return up;
    }

    /**
     * Like {@link #nearestIndex(float[], float)}, but using integer type. An empty array is rejected with
     * an IllegalArgumentException.
     */
    public static int nearestIndex(int[] arr, int x) {
        int down = 0, up = arr.length - 1;
        if (up < 0) throw new IllegalArgumentException("The array cannot be empty");
        while (down < up) {
            int mid = (down + up)/2;
            // Differences are computed in int before widening, so values far apart can overflow
            // before the absolute value is taken.
            float d1 = Math.abs(arr[mid] - x), d2 = Math.abs(arr[mid + 1] - x);
            if (d2 <= d1) down = mid + 1;
            else up = mid;
        }
        return up;
    }
}
