/*
 * An Applier with an extra updateReady hook, which the implementations shown use to read the
 * progress channel's state.
 */
package lorviDex.la;

import lorviDex.scene.Applier;

public interface SyncWaiter extends Applier {

  void updateReady();
}
