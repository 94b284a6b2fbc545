/*
 * Adds automix support, an extended menu resolver, auto dynamics items and lock controls on top of
 * ExtendedMixerStrip. configure runs the full parent setup first. Then, for non-specific layouts
 * only, it adds an AutomixHandler when the environment cache holds true under "amix".
 */
package lorviDex.console;

import lorviDex.automix.AutomixHandler;
import lorviDex.channel.Channel;
import lorviDex.channel11.Module;
import lorviDex.channels.ParamResolver;
import lorviDex.context.Context2;
import lorviDex.controls.ControlSet;
import lorviDex.controls.LockControls;
import lorviDex.dynamics7.AutoDynamicsSection;
import lorviDex.menu3.ExtendedMainMenu;
import lorviDex.mixer6.MixerSettings;
import lorviDex.setup.ChannelSetup;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public class FullMixerStrip extends ExtendedMixerStrip {
    public FullMixerStrip(Module module) {
        super(module);
    }

    @Override
    public void configure(MixerSettings state) {
        super.configure(state);
        if (state.layoutSettings.specific) {
            return;
        }
        // A missing "amix" entry defaults to false, so no handler is added.
        if (this.getEnvironment().getCache().getOrDefault("amix", Boolean.FALSE, Boolean.class).booleanValue()) {
            this.builder.add(new AutomixHandler(this.session, this));
        }
    }

    @Override
    public final ParamResolver createResolver(Context2 context) {
        return new ExtendedMainMenu(context);
    }

    @Override
    public final DynamicsData createChannelItem(ChannelSetup setup, Channel channel, boolean bl) {
        return new AutoDynamicsSection(setup, channel, bl);
    }

    @Override
    public final ControlSet createDisplayHandler() {
        // Replaces SystemPrefs. configure in AbstractChannelStrip adds this handler and its solo
        // section.
        return new LockControls(this.session, this);
    }
}
