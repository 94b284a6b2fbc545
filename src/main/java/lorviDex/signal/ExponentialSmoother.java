package lorviDex.signal;

/**
 * A convenience class for smoothening data without unnecessarily waiting until the computation window is
 * filled up.
 */

public final class ExponentialSmoother {
    private float weight, decay;
    public float value;

    public ExponentialSmoother(int window) {
        setWindow(window);
    }

    /** The number of samples to average over. */
    public final void setWindow(int window) {
        // A window of 0 makes the weight infinite.
        weight = 1 / (float) window;
        decay = 1 - weight;
    }

    /** Returns a new value upon getting a new sample. */
    public final float update(float sample) {
        // Starts from 0, so early outputs lean toward zero. With window 4, a first sample of 8
        // gives 2.
        value = value*decay + sample*weight;
        return value;
    }
}
