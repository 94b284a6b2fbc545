/*
 * A container whose click and change callbacks, showOff and dispose (after the superclass cleanup)
 * all throw a NullPointerException, and whose createTarget returns null.
 */
package lorviDex.gate;

import lorviDex.property.ChangeListener;
import lorviDex.mn.ClickListener;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

/** Container whose callbacks are not implemented; they throw. */
public final class Panel extends SimpleContainer implements ChangeListener, ClickListener {
  protected Panel() { super(null); }

  @Override public final void onClick(int sender) {
    throw null;
  }

  @Override public final void dataChanged(Object valueid, Object index, Object e) {
    throw null;
  }

  @Override public final void showOff() {
    throw null;
  }

  @Override public final void dispose() {
    super.dispose();
    throw null;
  }

  @Override public final ScrollableView createTarget() {
    return null;
  }
}
