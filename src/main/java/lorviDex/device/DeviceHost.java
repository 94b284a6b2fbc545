package lorviDex.device;

import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.scope.ScopeSelection;
import lorviDex.screen.ScreenHost;

/**
 * Host for mixer screens.
 * 
 * @param <T> mixer type
 */
public abstract class DeviceHost<T extends MixerBase<?>>
        extends ScreenHost<T> {

    public @interface Tag {}

    public DeviceHost(T mixer, ScopeSelection view) {
        super(mixer, view);
    }

    /**
     * Returns the profile for a channel and instance; DeviceBinding casts the result to its own
     * profile type unchecked.
     */
    public abstract Profile findProfile(int channel, int instance);

}
