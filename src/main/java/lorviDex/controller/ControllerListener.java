/*
 * Notified around each change to a controller's action list.
 */
package lorviDex.controller;

public interface ControllerListener {
    void beforeActionsChange(Controller controller);
    void afterActionsChange(Controller controller);
}
