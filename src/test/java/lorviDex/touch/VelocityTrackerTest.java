package lorviDex.touch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VelocityTrackerTest {

    @Test
    public void steadyDragKeepsItsSamplesAfterTheRingWraps() {
        VelocityTracker tracker = new VelocityTracker();
        for (int i = 0; i < 10; i++) {
            tracker.addSample(i, i);
        }
        // The oldest sample is 300 ms old, the latest is fresh.
        tracker.samples[0].timestamp -= 300_000_000L;
        tracker.addSample(10, 10);
        int filled = 0;
        for (VelocityTracker.TouchSample sample : tracker.samples) {
            if (sample.timestamp != 0) filled++;
        }
        assertEquals(10, filled);
    }
}
