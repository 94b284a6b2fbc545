package lorviDex.gain;

import lorviDex.dynamics8.FreqParam;
import lorviDex.eq.GraphicEqParams;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AutoGainTaskTest {

    @Test
    @SuppressWarnings("unchecked")
    public void growingBandLowersTheNearestEqBand() throws Exception {
        // 28-band RTA against a 28-band graphic EQ from 31.5 Hz to 16 kHz
        float[] freqs = {31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600,
                2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000};
        Property<Float>[] sliders = new Property[freqs.length];
        for (int i = 0; i < sliders.length; i++) sliders[i] = BaseProperty.createValue(0.5f);
        GraphicEqParams eq = new GraphicEqParams() {
            public Property<Boolean> getEnabled() { return null; }
            public Property<Float>[] getValues() { return sliders; }
            public float[] getBandFrequencies() { return freqs; }
        };
        PeakTracker tracker = new PeakTracker(BaseProperty.createValue(0.05f));
        tracker.holdCounts = new int[28];
        // RTA band 25 sits at about 9.5 kHz, nearest to the 10 kHz EQ band
        tracker.holdCounts[25] = 40;
        AutoGainTask task = new AutoGainTask(tracker);
        task.scale = new FreqParam();
        task.mapBands(eq);
        task.running = true;
        Thread t = new Thread(task);
        task.thread = t;
        t.start();
        Thread.sleep(900);
        task.stop();
        t.join();
        assertTrue(sliders[25].getValue() < 0.5f);
        assertEquals(0.5f, sliders[24].getValue(), 0f);
    }
}
