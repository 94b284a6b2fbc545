/*
 * Adapts the aux return setup for FX returns, changing only the '/rtn/<n>' address and the 'FX
 * <n>' config name while keeping the aux return wiring.
 */
package lorviDex.gw;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.console4.ChannelConfig;
import lorviDex.hb.Console;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

final class FxReturnChannel extends AuxChannel {

    FxReturnChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public final String defaultLabel() {
        final String result = String.valueOf(groupIndex + 1);
        // Replaces the shared aux prefix with one prefix per return, so groupIndex 3 gives
        // '/rtn/4'.
        prefix = "/rtn/" + result;

        return result;
    }

    @Override
    public final ConfigData createConfig() {
        ChannelConfig config = new ChannelConfig(this,
                "FX " + label);

        if(isReturnEnabled()) {
            config.attachReturn(this, sequence);
        }

        return config;
    }
}
