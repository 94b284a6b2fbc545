/*
 * Calls setPhase with 1 on the channel bank's mixes, FX sends and mains groups after the base
 * mapper is built.
 */
package lorviDex.dh;

import lorviDex.mixer.ChannelBank;
import lorviDex.strategy.BypassMapper;

public final class FeatureSetup extends BypassMapper {
    public FeatureSetup(ChannelBank model) {
        super(model);
        setPhase(model.mixes, 1);
        setPhase(model.fxSends, 1);
        setPhase(model.mains, 1);
    }
}
