/*
 * Extends BaseStrip with a ChannelConverter monitor, an ExtendedSetupFactory config reader and
 * MixDynamicsSection dynamics items. Everything else comes from BaseStrip and
 * AbstractChannelStrip.
 */
package lorviDex.console;

import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.delay.TimingOptions;
import lorviDex.dynamics7.MixDynamicsSection;
import lorviDex.routing3.ChannelConverter;
import lorviDex.scope.ScopeSelection;
import lorviDex.setup.ChannelSetup;
import lorviDex.setup.ExtendedSetupFactory;
import lorviDex.builder2.ChannelProvider;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public class BaseMixerStrip extends BaseStrip {
    public BaseMixerStrip(Module module) {
        super(module);
    }

    @Override
    public final TimingOptions createMonitor() {
        return new ChannelConverter(this);
    }

    @Override
    public final ChannelProvider createConfigReader(ScopeSelection selection) {
        return new ExtendedSetupFactory(this, selection);
    }

    @Override
    public DynamicsData createChannelItem(ChannelSetup setup, Channel channel, boolean bl) {
        // Not final, so FullMixerStrip replaces it with AutoDynamicsSection.
        return new MixDynamicsSection(setup, channel, bl);
    }
}
