/*
 * A SelectionState whose constructor argument is fixed at 31.
 */
package lorviDex.selector;

import lorviDex.tracking.SelectionState;

public final class DefaultSetting extends SelectionState {
  public DefaultSetting() {
    super(31);
  }
}
