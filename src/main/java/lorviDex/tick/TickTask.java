/*
 * Timer listener that, on each tick, switches the controller to two-thread mode and calls update,
 * which starts a sync unless one is running, aborted or has no segments.
 */
package lorviDex.tick;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.timer.Timer;
import lorviDex.sync3.SyncController;

public final class TickTask implements TimerListener
{
  public final Timer timeout = new Timer(60000,60000);
  public final SyncController target;
  
  public TickTask(SyncController controller)
  {
    target = controller;
    
    timeout.listener = this;
  }
  
  @Override
  public final void onTick()
  {
    target.setMode(1);
    target.update();
  }
}
