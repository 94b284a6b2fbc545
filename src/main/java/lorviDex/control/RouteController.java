/*
 * Keeps its value pointed at the ChannelSettings chosen by a channel's pre-source route number. It
 * mirrors that settings' getPhantomDefault toggle into the applyOffset flag of its gain converter.
 * A route change detaches the toggle listener from the old settings, binds the new ones and pushes
 * the toggle's current value at once. onInactive removes both the toggle listener and the route
 * listener.
 */
package lorviDex.control;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scale2.GainOffsetScale;

public final class RouteController extends ActiveBinding implements ChangeListener {

    @Override
    public final void onInactive() {
        detachListener();
        if (this.routeSource != null) {
            this.routeSource.removeListener(RouteController.this);
        }
    }

    private void detachListener() {
        ChannelSettings sets = RouteController.this.getValue();
        if (sets != null) {
            Property<Boolean> prop = sets.getPhantomDefault();
            if (prop != null) {
                prop.removeListener(listener);
            }
        }
    }

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        applyRoute((Integer) data);
    }

    /**
     * Starts at -2 so the first route read in the constructor is applied.
     */
    private int currentRoute = -2;
    private final Property<Integer> routeSource;
    private final MixerBase<?> host;

    private void applyRoute(Integer route) {
        if (route != this.currentRoute) {
            detachListener();
            this.currentRoute = route;
            // high byte selects the kind of route, low byte its index
            int highByte = route >> 0x8  & 0xff;
            int lowByte = route & 0xff;
            if (highByte == 1) {
                bindParameter(this.host.settings[lowByte]);
                return;
            }
            else if (highByte == 0 && lowByte < 4) {
                bindParameter(this.host.settings[0x30 + lowByte]);
                return;
            }
            // Any other route gets a fresh ChannelSettings with no toggle listener attached.
            this.setValue(new ChannelSettings(), null);
        }
    }

    private final BoolListener listener = new BoolListener();

    private void bindParameter(ChannelSettings settings) {
        this.setValue(settings, this);
        Property<Boolean> toggle = settings.getPhantomDefault();
        toggle.addListener(this.listener);
        // Syncs the offset now rather than waiting for the toggle's next change.
        this.listener.updateValue(toggle.getValue());
    }

    public RouteController(MixerBase<?> host, Channel channel) {
        this.host = host;
        this.routeSource = channel.config.preSource;
        // Without a pre-source the value stays a fresh ChannelSettings and no listener is added.
        if (this.routeSource == null) {
            this.setValue(new ChannelSettings(), null);
        }
        else {
            this.routeSource.addListener(RouteController.this);
            applyRoute(this.routeSource.getValue());
        }
    }

    final class BoolListener implements ChangeListener {

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            updateValue((Boolean) data);
        }

        public final void updateValue(Boolean applyOffset) {
            Property gain = RouteController.this.getValue().getGain();
            // The bound gain must carry a GainOffsetScale as its converter, or this cast throws.
            GainOffsetScale scale = (GainOffsetScale) gain.getConverter2();
            scale.applyOffset = applyOffset;
            // Notifies gain listeners so they re-read the value through the changed scale.
            gain.notifyListeners(null, gain);
        }
    }
}
