/*
 * Abstract base for a channel-set builder over a mixer and a scope selection; subclasses supply
 * findProfile, which DeviceBinding calls with its channel and group index.
 */
package lorviDex.device;

import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.scope.ScopeSelection;
import lorviDex.builder2.ChannelSetBuilder;

/**
 * Host for mixer screens.
 * 
 * @param <T> mixer type
 */
public abstract class DeviceHost<T extends MixerBase<?>>
        extends ChannelSetBuilder<T> {

    public @interface Tag {}

    public DeviceHost(T mixer, ScopeSelection view) {
        super(mixer, view);
    }

    public abstract Profile findProfile(int channel, int instance);

}
