/*
 * The plain console variant, built directly on AbstractChannelStrip: aux routing as link store,
 * basic dynamics parameters and effect slots, OutRoute, the base ControlSet display handler, short
 * tap strips, full gate sections and a plain MixerModel. It offers no fcns handler, dynamics
 * navigator or monitor, so those factories return null.
 */
package lorviDex.console;

import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.controls.ControlSet;
import lorviDex.converter.ConverterSet;
import lorviDex.delay.TimingOptions;
import lorviDex.dynamics7.DynamicsSection;
import lorviDex.dynamics7.GateSection;
import lorviDex.dynamics8.DynamicsParamSet;
import lorviDex.flags.ChannelFlags;
import lorviDex.library.LibraryInfo;
import lorviDex.mixer.ChannelBank;
import lorviDex.x32models.MixerModel;
import lorviDex.module.ModuleRegistry;
import lorviDex.outroute2.OutRoute;
import lorviDex.outroute2.RouteBase;
import lorviDex.routing2.AuxRouting;
import lorviDex.routing2.RoutingBase;
import lorviDex.setup.ChannelSetup;
import lorviDex.strip.NamedStrip;
import lorviDex.strip.TapStripShort;
import lorviDex.navigation.Navigator;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.FxSlotFactory;

public final class DefaultConsoleStrip extends AbstractChannelStrip {
    public DefaultConsoleStrip(Module module) {
        super(module);
    }

    @Override
    protected final RoutingBase createLinkStoreHandler() {
        return new AuxRouting(this, this.session);
    }

    @Override
    protected final LibraryInfo createFcnsHandler() {
        // Returning null means configure adds no fcns handler and createSnapshot
        // always returns null.
        return null;
    }

    @Override
    public final ConverterSet createLevelSource() {
        return new DynamicsParamSet(this);
    }

    @Override
    public final ModuleRegistry createEffectChain() {
        return new FxSlotFactory(this);
    }

    /**
     * This variant has no dynamics navigator, so callers get null.
     */
    @Override
    public final Navigator createDynamics() {
        return null;
    }

    @Override
    protected final RouteBase createConfigHandler() {
        return new OutRoute(this, this.session, this.model.variant);
    }

    /**
     * This variant has no monitor either.
     */
    @Override
    public final TimingOptions createMonitor() {
        return null;
    }

    @Override
    protected final ControlSet createDisplayHandler() {
        // The base ControlSet. configure adds it and its solo section to the builder.
        return new ControlSet(this.session, this);
    }

    @Override
    public final DynamicsData createChannelItem(ChannelSetup setup, Channel channel, boolean bl) {
        return new DynamicsSection(setup, channel, bl);
    }

    @Override
    public final NamedStrip createNamedItem(ChannelSetup setup, String string, ChannelFlags channelFlags) {
        return new TapStripShort(setup, string, channelFlags);
    }

    @Override
    public final GateData createSendItem(ChannelSetup setup, Channel channel) {
        return new GateSection(setup, channel);
    }

    /**
     * Builds a plain MixerModel rather than the model classes that the BaseStrip variants create.
     */
    @Override
    public final MixerModel createModel() {
        return new MixerModel();
    }
}
