package lorviDex.graphics;

import lorviDex.runtime.FrameLoop;

/**
 * Run-time statistics of the frame loop and the heap, taken at one moment.
 */
public final class Stats {
    private Stats() {
    }

    public static Snapshot snapshot() {
        Runtime runtime = Runtime.getRuntime();
        return new Snapshot(FrameLoop.frameCount, FrameLoop.lastFrameNanos, runtime.totalMemory() - runtime.freeMemory());
    }

    public static final class Snapshot {
        public final int frames;
        public final long frameNanos;
        public final long usedMemory;

        Snapshot(int frames, long frameNanos, long usedMemory) {
            this.frames = frames;
            this.frameNanos = frameNanos;
            this.usedMemory = usedMemory;
        }
    }
}
