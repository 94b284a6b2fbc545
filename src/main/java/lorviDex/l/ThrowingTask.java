/*
 * A Disposable whose dispose call always throws NullPointerException.
 */
package lorviDex.l;

import com.badlogic.gdx.utils.Disposable;

public final class ThrowingTask implements Disposable {

  @Override
  public final void dispose() {
    throw new NullPointerException();
  }
}
