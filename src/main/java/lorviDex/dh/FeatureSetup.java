package lorviDex.dh;

import lorviDex.mixer.ChannelBank;
import lorviDex.strategy.BypassMapper;

public final class FeatureSetup extends BypassMapper {
    public FeatureSetup(ChannelBank model) {
        super(model);
        addBypass(model.mixes, 1);
        addBypass(model.fxSends, 1);
        addBypass(model.mains, 1);
    }
}
