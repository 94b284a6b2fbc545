/*
 * Fills the AbstractChannelStrip factories for one strip variant: main routing as link store,
 * expanded dynamics parameters and effect slots, variant-aware output routing, long tap strips,
 * simple gates and a ShowState for dynamics navigation. Because createFcnsHandler returns a
 * LibraryInfo, configure always adds one and createSnapshot can build a checker.
 */
package lorviDex.console;

import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.controls.ControlSet;
import lorviDex.controls.SystemPrefs;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics7.DynamicsSection;
import lorviDex.dynamics7.SimpleGateSection;
import lorviDex.dynamics8.ExpandedDynamicsParamSet;
import lorviDex.flags.ChannelFlags;
import lorviDex.library.LibraryInfo;
import lorviDex.mixer.ChannelBank;
import lorviDex.x32models.MixerModel;
import lorviDex.x32models.X32Model;
import lorviDex.module.ModuleRegistry;
import lorviDex.outroute2.OutRouteVariant;
import lorviDex.outroute2.RouteBase;
import lorviDex.routing2.MainRouting;
import lorviDex.routing2.RoutingBase;
import lorviDex.setup.ChannelSetup;
import lorviDex.show.ShowState;
import lorviDex.strip.NamedStrip;
import lorviDex.strip.TapStripLong;
import lorviDex.navigation.Navigator;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.ExtendedFxSlotFactory;

public abstract class BaseStrip extends AbstractChannelStrip {
    public BaseStrip(Module module) {
        super(module);
    }
    
    @Override
    protected RoutingBase createLinkStoreHandler() {
        return new MainRouting(this, this.session);
    }
    
    @Override
    public final ConverterSet createLevelSource() {
        return new ExpandedDynamicsParamSet(this);
    }
    
    @Override
    public final ModuleRegistry createEffectChain() {
        return new ExtendedFxSlotFactory(this);
    }
    
    @Override
    protected final RouteBase createConfigHandler() {
        // This factory and createFcnsHandler read model.variant, so the model must exist when
        // configure calls them.
        return new OutRouteVariant(this, this.session, this.model.variant);
    }
    
    @Override
    public final NamedStrip createNamedItem(ChannelSetup setup, String string, ChannelFlags channelFlags) {
        return new TapStripLong(setup, string, channelFlags);
    }
    
    /**
     * Not final, so FullMixerStrip returns LockControls instead.
     */
    @Override
    protected ControlSet createDisplayHandler() {
        return new SystemPrefs(this.session, this);
    }
    
    @Override
    protected final LibraryInfo createFcnsHandler() {
        return new LibraryInfo(this, this.model.variant);
    }

    /**
     * Model hook that createModel delegates to, so a subclass can change the model by overriding
     * this method alone. ExtendedMixerStrip overrides both methods and builds a new model on each
     * call.
     */
    public MixerModel createStripState() {
        return new X32Model();
    }

    @Override
    public MixerModel createModel() {
        return this.createStripState();
    }

    @Override
    public DynamicsData createChannelItem(ChannelSetup setup, Channel channel, boolean bl) {
        // Overridden by BaseMixerStrip and again by FullMixerStrip.
        return new DynamicsSection(setup, channel, bl);
    }

    @Override
    public final GateData createSendItem(ChannelSetup setup, Channel channel) {
        return new SimpleGateSection(setup, channel);
    }

    @Override
    public final Navigator createDynamics() {
        return new ShowState(this, this.model.variant);
    }
}
