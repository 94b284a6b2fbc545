package lorviDex.input;

/**
 * Touch and pointer input as the screen hands it to a view; each method returns whether the view
 * took the event.
 */
public interface InputListener {
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean onHover(int screenX, int screenY);
}
