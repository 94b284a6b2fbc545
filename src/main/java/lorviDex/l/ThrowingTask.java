package lorviDex.l;

import com.badlogic.gdx.utils.d;

/**
 * Task whose run method always fails with a NullPointerException.
 */
public final class ThrowingTask implements d {

  @Override
  public final void a() {
    throw new NullPointerException();
  }
}
