/*
 * Watches a stream of per-band levels and keeps a hold count for each band. The count grows while
 * the level keeps rising, and decays or resets when it stops; AutoGainTask reads these counts. A
 * threshold property supplies the smoothing factor, and its listener copies every change into
 * smoothing. holdCounts, lastLevels and slopes are not allocated here, so they must be at least as
 * long as the level array before the first update.
 */
package lorviDex.gain;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class PeakTracker implements ChangeListener<float[]> {
    public final BaseProperty<Float> thresholdSource;
    public Property<float[]> inputSource;
    public int[] holdCounts;
    public float[] lastLevels;
    public float[] slopes;
    public float meanLevel;
    public int peakIndex;
    private int stableFrames;
    float smoothing;
    public final SmoothingListener listener;

    public final class SmoothingListener implements ChangeListener<Float> {
        private SmoothingListener() {
        }

        @Override
        public final void dataChanged(Float newValue, Object oldValue, Object source) {
            setSmoothing(newValue);
        }

        public final void setSmoothing(Float smoothingValue) {
            smoothing = smoothingValue;
        }
    }
    
    public PeakTracker(BaseProperty<Float> threshold) {
        stableFrames = 0;
        smoothing = 0.05f;
        listener = new SmoothingListener();
        
        thresholdSource = threshold;
        // Copied once at construction, then kept in step through the listener.
        listener.setSmoothing(threshold.getValue());
        threshold.addListener(listener);
    }
    
    // Counts for every band how long its level keeps rising above the mean.
    @Override
    public final void dataChanged(float[] data, Object oldData, Object source) {
        float[] levels = data;
        float maxLevel = 0.0f;
        int maxIdx = 0;
        float sum = 0.0f;
        
        for (int i = 0; i < levels.length; i++) {
            float currentLevel = levels[i];
            float lastLevel = lastLevels[i];
            float slope = slopes[i];
            float delta = currentLevel - lastLevel;
            // meanLevel is the previous frame's mean, and it is 0 on the first call.
            float diffFromMean = currentLevel - meanLevel;
            
            // A band that is not rising resets to 0 once it is within 0.1 of that mean, and
            // otherwise decays by one per frame.
            if (delta <= 0.0f) {
                if (diffFromMean <= 0.1f) {
                    holdCounts[i] = 0;
                } else {
                    holdCounts[i]--;
                }
            } else if (slope >= 0.0f) {
                // A rising band with a non-negative smoothed slope gains 1 plus smoothing times
                // slope, truncated. With smoothing 0.05 and slope 4 that adds 1.2, so a count of 5
                // becomes 6.
                holdCounts[i] = (int) (holdCounts[i] + (smoothing * slope + 1.0f));
            }
            
            // The slope is an exponential average of the frame-to-frame change, giving the new
            // delta a weight of 0.1.
            slopes[i] = slope * 0.9f + delta * 0.1f;
            lastLevels[i] = currentLevel;
            
            if (currentLevel > maxLevel) {
                maxLevel = currentLevel;
                maxIdx = i;
            }
            
            sum += currentLevel;
        }
        
        // stableFrames counts consecutive frames whose loudest band equals the previous frame's.
        // After more than 45 of them, a peak band whose slope is not negative gets 2 extra counts
        // each frame.
        if (maxIdx == peakIndex) {
            stableFrames++;
        } else {
            stableFrames = 0;
        }
        
        if (stableFrames > 45 && slopes[peakIndex] >= 0.0f) {
            holdCounts[peakIndex] += 2;
        }
        
        peakIndex = maxIdx;
        // An empty level array makes this mean NaN.
        meanLevel = sum / levels.length;
    }
}
