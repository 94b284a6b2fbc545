/*
 * Provides the strip-only surface: eight channel strips with meter style B, the plain
 * StripBindings, and driver id 3, which makes BaseSurface.refreshControls do its own
 * reconciliation for this surface.
 */
package lorviDex.surface3;

import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.transport3.DeviceSession;

import java.util.ArrayList;
import java.util.List;

public class ChannelSurface extends BaseSurface {

    public ChannelSurface(DeviceSession session) {
        super(session);
    }

    @Override
    public ElementBindings createBindings(Context2 ctx) {
        return new StripBindings(host, ctx);
    }

    @Override
    public List<Controller> createControls(Context2 ctx) {
        List<Controller> controls = new ArrayList<>();
        
        addStripControls(controls, ctx, surfaceTypeB);
        
        return controls;
    }

    @Override
    public int getDriverId() {
        return 3;
    }

}
