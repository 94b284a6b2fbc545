/*
 * Lowers graphic EQ bands that a PeakTracker reports as persistently rising. mapBands must run
 * first: it stores the EQ, sizes the per-band arrays to the tracker's band count and maps each
 * tracker band to its nearest EQ band. run then wakes every 600 ms while running is set. For each
 * band whose hold count is above 32 and has not fallen since the last pass, it moves the mapped
 * slider one scale step down. scale and running are set from outside before run starts. stop
 * clears the flag, interrupts the thread and drops it.
 */
package lorviDex.gain;

import lorviDex.converter.BaseConverter;
import lorviDex.dynamics8.FreqParam;
import lorviDex.eq.GraphicEqParams;
import lorviDex.property.Property;

public final class AutoGainTask implements Runnable {
    private int[] bandIndex;
    private int[] lastValue;
    public final PeakTracker host;
    public GraphicEqParams source;
    public Thread thread;
    public BaseConverter scale;
    public boolean running;
    
    public AutoGainTask(PeakTracker tracker) {
        running = false;
        // Both arrays are sized again to the tracker's band count by mapBands.
        bandIndex = new int[100];
        lastValue = new int[100];
        host = tracker;
    }
    
    // Maps every analyser band to the nearest EQ band by frequency.
    public final void mapBands(GraphicEqParams eq) {
        source = eq;
        bandIndex = new int[host.holdCounts.length];
        lastValue = new int[host.holdCounts.length];
        float[] positions = eq.getBandFrequencies();
        FreqParam freqParam = new FreqParam();
        
        // Tracker bands are spaced evenly from 0 up to just below 1 and turned into frequencies by
        // FreqParam, e.g. 100 bands give steps of 0.01.
        float bandStep = 1.0f / host.holdCounts.length;
        int posIndex = 0;
        // Requires at least two EQ positions in ascending order, and no band frequency above the
        // last position.
        float pos1 = positions[0];
        float pos2 = positions[1];
        
        for (int i = 0; i < host.holdCounts.length; i++) {
            float bandFreq = freqParam.toValue(i * bandStep);
            float dist1 = bandFreq - pos1;
            float dist2 = pos2 - bandFreq;
            
            // The window moves on until the band lies below its upper EQ position, so a gap
            // spanning two positions still gives the right pair.
            while (dist2 < 0.0f) {
                posIndex++;
                pos1 = positions[posIndex];
                pos2 = positions[posIndex + 1];
                dist1 = bandFreq - pos1;
                dist2 = pos2 - bandFreq;
            }
            
            // Ties go to the upper position: a band at 150 between 100 and 200 has distances 50
            // and 50, so it maps to posIndex + 1.
            if (dist1 < dist2) {
                bandIndex[i] = posIndex;
            } else {
                bandIndex[i] = posIndex + 1;
            }
        }
    }
    
    public final void stop() {
        Thread t = thread;
        if (t == null) {
            return;
        }
        // Run then ends through either the cleared flag or the interrupted sleep.
        running = false;
        t.interrupt();
        thread = null;
    }
    
    // Periodically lowers the EQ band of every analyser band that keeps growing.
    @Override
    public final void run() {
        while (running) {
            try {
                Thread.sleep(600L);
            } catch (InterruptedException e) {
                return;
            }
            
            // Read on every pass from the EQ stored by mapBands, whose slider order bandIndex
            // refers to.
            Property<Float>[] sliders = source.getValues();
            
            for (int i = 0; i < host.holdCounts.length; i++) {
                int count = host.holdCounts[i];
                int delta = count - lastValue[i];
                // A count that held or rose since the last pass lowers the band, e.g. 40 after 35
                // does. 40 after 45 does not, even though it is above 32.
                if (count > 32 && delta >= 0) {
                    Property<Float> slider = sliders[bandIndex[i]];
                    float position = scale.toPosition(slider.getValue());
                    // Moves one converter step down in position space, clamps at 0, snaps, then
                    // converts back to a raw value. This task is passed as the sender of the
                    // change.
                    float newPos = Math.max(0.0f, position - scale.step);
                    float snapped = scale.snap(newPos);
                    float raw = scale.toRaw(snapped);
                    slider.setValue(raw, this);
                }
                // Stored for every band, including those not lowered, so delta always compares
                // with the previous pass.
                lastValue[i] = count;
            }
        }
    }
}
