/*
 * Receives drag, press and release events as relative coordinates plus a pointer index. Press and
 * release also carry a button.
 */
package lorviDex.scroll;

/**
 * Callback interface for container touch events.
 */
public interface ScrollListener {

  void touchDragged2
      (int relativeX, int relativeY, int pointer);

  void touchDown2
      (int relativeX, int relativeY, int pointer, int button);

  void touchUp2
      (int relativeX, int relativeY, int pointer, int button);
}
