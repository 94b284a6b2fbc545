package lorviDex.touch;

public final class VelocityTracker {
    public float velocityX;
    public float velocityY;

    /**
     * A ring of 10 samples, filled in at construction. reset() clears the timestamps but keeps the
     * objects.
     */
    public TouchSample[] samples = new TouchSample[10];
    private int index = 0;

    public VelocityTracker() {
        for (int i = 0; i < samples.length; i++) {
            samples[i] = new TouchSample();
        }
    }

    public void reset() {
        index = 0;
        for (int i = 0; i < 10; i++) {
            samples[i].timestamp = 0;
        }
    }

    public void addSample(float x, float y) {
        // When index is 0, the previous sample is in slot 9. On the first sample, or right after a
        // reset, that slot is still empty.
        int recentIndex = index - 1;
        if (recentIndex == -1) recentIndex = samples.length - 1;

        TouchSample recentSample = samples[recentIndex];
        long t = System.nanoTime();

        // A timestamp of 0 means the slot is empty, so no gap is measured after a reset.
        if (recentSample.timestamp != 0) {
            long dt = t - recentSample.timestamp;

            // Start over after a pause of more than 200 ms
            if (dt > 200_000_000L) {
                // reset sets index back to 0, so the new sample goes into slot 0.
                reset();
            }
        }

        TouchSample currSample = samples[index];
        currSample.positionX = x;
        currSample.positionY = y;
        currSample.timestamp = t;

        // Wraps round after slot 9, overwriting the oldest sample.
        index++;
        if (index >= 10) {
            index = 0;
        }
    }

    public static final class TouchSample {
        public float positionX, positionY;
        public long timestamp;
    }
}
