package lorviDex.device;

import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;

/**
 * ChannelBuilder bound to a profile that is looked up from its {@link DeviceHost}.
 * 
 * @param <T> mixer type
 * @param <P> type of profile
 */
public abstract class DeviceBinding<T extends MixerBase<?>, P extends Profile>
        extends ChannelBuilder<T> {

    protected int channel;

    public P profile;

    public DeviceBinding(ChannelSetBuilder<T> host) {
        super(host);
    }

    /**
     * Casts the host to DeviceHost, so this binding must only be hosted by a DeviceHost; any other
     * host fails with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected final P resolveProfile() {
        return (P) ((DeviceHost<?>) parent).findProfile(channel, groupIndex);
    }

}
