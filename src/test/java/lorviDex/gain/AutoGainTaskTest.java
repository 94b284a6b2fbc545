package lorviDex.gain;

import lorviDex.dynamics8.FreqParam;
import lorviDex.eq.GraphicEqParams;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AutoGainTaskTest {

    @Test
    public void growingBandLowersTheNearestEqBand() throws Exception {
        // 28-band RTA against a 28-band graphic EQ from 31.5 Hz to 16 kHz; RTA band 25 sits at about 9.5 kHz
        Property<Float>[] sliders = onePass(new float[]{31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400,
                500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000}, 28, 25);
        assertTrue(sliders[25].getValue() < 0.5f);
        assertEquals(0.5f, sliders[24].getValue(), 0f);
    }

    @Test
    public void topBandOfA120BandAnalyserLowersTheTopEqBand() throws Exception {
        Property<Float>[] sliders = onePass(new float[]{20, 25, 31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315,
                400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000,
                20000}, 120, 119);
        assertTrue(sliders[30].getValue() < 0.5f);
    }

    /** Maps the EQ, lets one RTA band keep growing and runs the task until a pass lowers a slider. */
    @SuppressWarnings("unchecked")
    private static Property<Float>[] onePass(float[] freqs, int rtaBands, int growing) throws Exception {
        Property<Float>[] sliders = new Property[freqs.length];
        for (int i = 0; i < sliders.length; i++) sliders[i] = BaseProperty.createValue(0.5f);
        GraphicEqParams eq = new GraphicEqParams() {
            public Property<Boolean> getEnabled() { return null; }
            public Property<Float>[] getValues() { return sliders; }
            public float[] getBandFrequencies() { return freqs; }
        };
        PeakTracker tracker = new PeakTracker(BaseProperty.createValue(0.05f));
        tracker.holdCounts = new int[rtaBands];
        tracker.holdCounts[growing] = 40;
        AutoGainTask task = new AutoGainTask(tracker);
        task.scale = new FreqParam();
        task.mapBands(eq);
        task.running = true;
        Thread t = new Thread(task);
        task.thread = t;
        t.start();
        // a pass runs every 600 ms; wait for the one that lowers a slider
        for (int i = 0; i < 100 && Arrays.stream(sliders).allMatch(s -> s.getValue() == 0.5f); i++) Thread.sleep(50);
        task.stop();
        t.join();
        return sliders;
    }
}
