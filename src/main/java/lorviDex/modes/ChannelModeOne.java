/*
 * Control-surface mode that adds an LCD color control, built with surfaceTypeA, to the inherited
 * controls. It wraps the inherited bindings in ColorMode's ColorEditor, which registers the
 * lcd-colors binding.
 */
package lorviDex.modes;

import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.lcdcolors.LcdColorsControl;
import lorviDex.surface3.BaseSurface.ElementBindings;
import lorviDex.surface3.ControlSurface;
import lorviDex.transport3.DeviceSession;

import java.util.List;

public final class ChannelModeOne extends ControlSurface {

    public ChannelModeOne(DeviceSession ownwer) {
        super(ownwer);
    }

    @Override
    public final List<Controller> createControls(Context2 c) {
        List<Controller> controls = super.createControls(c);

        controls.add(new LcdColorsControl(c, host, surfaceTypeA));
        return controls;
    }

    @Override
    public final ElementBindings createBindings(Context2 c) {
        // Wraps the inherited bindings with the LCD color binding
        return new ColorMode.ColorEditor(host, c, super.createBindings(c));
    }

    @Override
    public final int getDriverId() {
        // DeviceSession.setDriver builds this class for id 4, and saveSettings stores the id as
        // driverId so a later load restores this mode.
        return 4;
    }
}
