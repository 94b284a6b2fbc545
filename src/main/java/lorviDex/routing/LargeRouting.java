/*
 * Routing variant whose channelCount is 32, so the base constructor builds 32 insert send settings
 * instead of 24, registered under the same singleton key.
 */
package lorviDex.routing;

import lorviDex.channel18.AbstractChannel;
import lorviDex.mixer2.MixerModel;
import lorviDex.registry.Singleton;
import lorviDex.sync.DeviceParamStore;

@Singleton(key = "cRou")
public final class LargeRouting extends Routing {
    public LargeRouting(final AbstractChannel<DeviceParamStore> host, final MixerModel mixer) {
        super(host, mixer);
    }

    @Override
    protected final int channelCount() {
        return 32;
    }
}
