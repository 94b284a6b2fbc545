/*
 * Applies values without waiting for confirmation. updateReady records whether the progress
 * channel is offline. apply sets the value and, if the channel was online at that check, sleeps 6
 * ms before returning.
 */
package lorviDex.la;

import lorviDex.property.Property;
import lorviDex.channel18.AbstractChannel;

public final class PollingWaiter implements SyncWaiter {

  private boolean done;
  private final AbstractChannel<?> progress;

  public PollingWaiter(AbstractChannel<?> progress) {
    this.progress = progress;
  }

  @Override
  public final void updateReady() {
    done = progress.isOffline();
  }

  @Override
  public final void apply(Property target, Object value) throws InterruptedException {
    target.setValue(value, this);
    if (!done) Thread.sleep(6);
  }

  @Override
  public final void cancel() {}
}
