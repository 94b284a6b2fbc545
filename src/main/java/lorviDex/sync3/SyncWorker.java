/*
 * Runs one worker's share of a sync. For each segment in its index range it serializes the
 * property and resends it every 50 ms until replied is set, giving up after 200 tries.
 */
package lorviDex.sync3;

import lorviDex.transport4.Transport;
import lorviDex.events.EventListener;
import lorviDex.property.Property;

public final class SyncWorker implements Runnable
{
  public Property current;
  public boolean replied;

  boolean active = true;

  private final EventListener listener;
  private final Property[] segments;
  private final Transport sender;
  private final int startIndex;
  private final int endIndex;

  public SyncWorker(Transport   transport,
                    Property[]  props,
                    int         sIdx,
                    int         eIdx,
                    EventListener handler)
  {
    sender     = transport;
    segments   = props;
    startIndex = sIdx;
    endIndex   = eIdx;
    listener   = handler;
  }

  @Override
  public final void run()
  {
    String  mtext;
    byte[]  message;
    int     currentIndex = startIndex;
    int     wait;

    try
    {
      // A random start delay of 10 to 259 ms spreads out the workers' first sends.
      Thread.sleep((long)(Math.random() * 250) + 10);
    }
    catch(InterruptedException e)
    {
    }

    while(active && (currentIndex < endIndex))
    {
      replied     = false;
      current     = segments[currentIndex];
      message     = segments[currentIndex].serialize();
      mtext       = segments[currentIndex].getName();
      wait        = 0;

      // A segment that serializes to null is skipped without an onCode report.
      if(message == null)
      {
        currentIndex++;
        continue;
      }

      while(active && (wait < 200))
      {
        sender.accept(message);

        // Waits on the property's monitor so a notify on it can end the 50 ms wait early; 200
        // tries limit each segment to about ten seconds.
        synchronized(current)
        {
          try
          {
            current.wait(50);

            if(replied)
              break;
          }
          catch(InterruptedException e)
          {
          }
        }

        // On timeout the worker reports the failure and returns without calling isActive.
        if(++wait == 200)
        {
          listener.onMessage("No reply for " + mtext + "\nThis might be caused by a bad connection");
          return;
        }
      }
      
      currentIndex++;
      
      listener.onCode(0);
    }
    
    if(active)
      listener.isActive();
  }
}
