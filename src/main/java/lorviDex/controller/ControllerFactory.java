/*
 * Builds controllers from a type code or from saved state, giving each one the context and host
 * shared by this factory. Type codes are 0 fader, 1 rotary and 2 button; any other code yields
 * null.
 */
package lorviDex.controller;

import lorviDex.settings.Settings;
import lorviDex.context.Context2;
import lorviDex.transport3.DeviceSession;

public final class ControllerFactory {

    private final Context2 context;
    private final DeviceSession host;

    public ControllerFactory(Context2 context, DeviceSession host) {
        this.context = context;
        this.host = host;
    }

    public final Controller createFromState(Settings state) {
        // A missing "type" key reads as -1 and yields null. loadState runs after construction, so
        // saved values override the constructor defaults.
        Controller controller = createByType(state.get("type", -1));
        if (controller == null) {
            return null;
        }
        controller.loadState(state);
        return controller;
    }

    public final Controller createByType(int type) {
        switch (type) {
            case 2: return new ButtonController(context, host);
            case 0: return new FaderController(context, host);
            case 1: return new RotaryController(context, host);
            default: return null;
        }
    }
}
