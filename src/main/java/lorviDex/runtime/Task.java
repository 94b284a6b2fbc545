package lorviDex.runtime;

/**
 * Single-method callback, run by FrameTask after the workspace is rebuilt.
 */
public interface Task {
   void execute();
}
