/*
 * A surface that creates no controls, reports driver id 0 and is never active. It still relays
 * MIDI callbacks to its listeners through BaseSurface.
 */
package lorviDex.surface2;

import lorviDex.controller.Controller;
import lorviDex.context.Context2;
import lorviDex.transport3.DeviceSession;

import java.util.ArrayList;
import java.util.List;

public final class EmptySurface extends BaseSurface {
    public EmptySurface(DeviceSession host) {
        super(host);
    }

    public final boolean isActive() {
        return false;
    }
    public final int getDriverId() {
        return 0;
    }

    public final List<Controller> createControls(Context2 c) {
        // An empty list, so refreshControls adds nothing for this surface.
        return new ArrayList<>(0);
    }
}
