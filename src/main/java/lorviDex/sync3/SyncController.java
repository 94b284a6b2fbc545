/*
 * Sends a list of property segments over a transport by splitting it among one to three SyncWorker
 * threads, with the count chosen by mode. Workers report each answered segment through onCode,
 * which turns the running count into a percentage. Failures arrive through onMessage, which stops
 * all workers. Completion arrives through isActive, where the last worker to report clears the
 * running flag and prunes listeners.
 */
package lorviDex.sync3;

import lorviDex.transport4.Transport;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.property.Property;

public final class SyncController extends Notifier implements EventListener
{
  public Property[] segments;
  public SyncWorker[] workers;
 
  private final Transport sender;
  private int doneCount;
  private int lastPercent;
  protected int mode = 2;
  private int replyCount = 0;
  private int threadCount = 3;
  
  private boolean running = false;
  public boolean aborted = false;
  
  public SyncController(Transport transport)
  {
    sender = transport;
  }
  
  public final void setMode(int m)
  {
    mode = m;
  }
  
  @Override
  public final void update()
  {
    if(aborted)
    {
      pruneInactive();
      return;
    }

    if(segments == null)
    {
      pruneInactive();
      return;
    }
    
    if(running)
      return;
  
    // the mode selects how many worker threads share the segments
    switch(mode)
    {
      // Any other mode keeps the thread count from the previous run.
      case 0 : threadCount = 1; break;
      case 1 : threadCount = 2; break;
      case 2 : threadCount = 3; break;
    }

    replyCount = 0;

    int     segEnd;
    // Each worker gets length/threadCount segments and the last one also takes the remainder: 10
    // segments on 3 threads give ranges 0-3, 3-6 and 6-10.
    int     segCount = segments.length / threadCount;
    int     segStart = segEnd = 0;

    running  = true;
    workers  = new SyncWorker[threadCount];

    for(int n=0; n<workers.length; n++)
    {
      segEnd += segCount;

      if((n+1 == threadCount) && (segEnd != segments.length))
        segEnd  = segments.length;

      workers[n] = new SyncWorker(sender,segments,segStart,segEnd,this);
      new Thread(workers[n],"ConsoleSync").start();

      segStart = segEnd;
    }
  }

  public final void cancelWorkers()
  {
    SyncWorker[] w;

    if((w = workers) == null)
      return;
      
    for(int n=0,s=w.length; n<s; n++)
      w[n].active = false;
  
    running = false;
  }
  
  @Override
  public final boolean isReady()
  {
    return !running;
  }
  
  @Override
  public final void onCode(int code)
  {
    // For example, 7 answered segments out of 20 give 35, and a notification goes out only when
    // the whole percentage changes.
    int p = (int)Math.round((++doneCount / (float)segments.length) * 100.0);
    
    if(p != lastPercent)
    {
      lastPercent = p;
      
      notifyCode(p);
    }
  }
  
  @Override
  public final boolean isActive()
  {
    final boolean last;
    synchronized(this)
    {
      // Synchronized because the workers call this from their own threads as they finish.
      last = (++replyCount == threadCount);
    }
    if(last)
    {
      pruneInactive();
    }
    
    return false;
  }

  @Override
  public final void onMessage(String message)
  {
    cancelWorkers();
  
    notifyMessage(message);
  }
  
  @Override
  public final void pruneInactive()
  {
    running = false;
    
    super.pruneInactive();
  }
}
