/*
 * Channel-surface mode that mirrors ChannelModeOne on ChannelSurface, building its LCD color
 * control with surfaceTypeB. It also defines ColorEditor, which both modes use to wrap their
 * inherited bindings. When the lcd-colors binding runs, it adds one layer to the controller for
 * the cfg.color parameter of each of channels 0 to 7.
 */
package lorviDex.modes;

import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.lcdcolors.LcdColorsControl;
import lorviDex.surface3.BaseSurface.Binding;
import lorviDex.surface3.BaseSurface.CompositeBindings;
import lorviDex.surface3.BaseSurface.ElementBindings;
import lorviDex.surface3.ChannelSurface;
import lorviDex.transport3.DeviceSession;

import java.util.List;

public final class ColorMode extends ChannelSurface {

    public ColorMode(DeviceSession ownwer) {
        super(ownwer);
    }

    @Override
    public final List<Controller> createControls(Context2 c) {
        List<Controller> controls = super.createControls(c);

        controls.add(new LcdColorsControl(c, host, surfaceTypeB));
        return controls;
    }

    @Override
    public final ElementBindings createBindings(Context2 c) {
        // Wraps the inherited bindings with the LCD color binding
        return new ColorEditor(host, c, super.createBindings(c));
    }

    @Override
    public final int getDriverId() {
        // DeviceSession.setDriver builds this class for id 5, so a stored driverId of 5 brings
        // this mode back on load.
        return 5;
    }

    static final class ColorEditor extends CompositeBindings {

        public ColorEditor(DeviceSession session, Context2 c, ElementBindings handler) {
            super(session, c, handler);
        }

        @Override
        public final void registerBindings() {
            // The wrapped handler's registrations run first, and this call then adds the
            // lcd-colors key to the same bindingMap.
            super.registerBindings();

            bindingMap.put("lcd-colors", (Binding) (Controller b) -> applyColors(b));
        }

        private void applyColors(Controller b) {
            // Applies the color setting of each of the eight channels
            for (int i = 0; i < 8; i++) {
                // Each call adds one layer, so a controller bound to lcd-colors ends up with eight
                // layers, one for each channel index from 0 to 7.
                b.addLayer(mixerModel.setLayerParam(i, "cfg.color"));
            }
        }
    }
}
