/*
 * Main-thread work that reapplies the UI scale from settings, rebuilds the workspace, and then
 * runs the wrapped task.
 */
package lorviDex.runtime;

public final class FrameTask extends MainThreadTask {
   final FrameLoop owner;
   final Task task;

   public FrameTask(FrameLoop owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   protected final void doWork() {
      // The scale is set before the rebuild so the rebuilt layout uses the current settings.
      owner.ticker.setScale(owner.settings.uiScale);
      owner.workspace.rebuild();
      task.execute();
   }
}
