/*
 * Receives a controller's matched input in place of its own value handling.
 */
package lorviDex.controller;

public interface ControllerCallback {
    void onInput(Controller controller);
}
