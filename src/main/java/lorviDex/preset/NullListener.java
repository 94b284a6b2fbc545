/*
 * A SessionListener that does nothing: setters are ignored, and queries report an inactive,
 * unmuted, unsoloed, unarmed session with no items, with only isLocked answering true.
 */
package lorviDex.preset;

import lorviDex.session.ItemCallback;
import lorviDex.session.Named;
import lorviDex.session.SessionListener;

import java.util.List;

public final class NullListener implements SessionListener {
  @Override
  public final void setTrack(int trackIndex) {

  }

  @Override
  public final boolean isActive() {
    return false;
  }

  @Override
  public final void setRoute(List<Integer> indices, int port, ItemCallback onResult) {

  }

  @Override
  public final boolean isMuted() {
    return false;
  }

  @Override
  public final boolean isSolo() {
    return false;
  }

  @Override
  public final int getCount() {
    return 0;
  }

  @Override
  public final boolean isArmed() {
    return false;
  }

  @Override
  public final Named[] getItems() {
    return new Named[0];
  }

  @Override
  public final boolean isLocked() {
    return true;
  }
}
