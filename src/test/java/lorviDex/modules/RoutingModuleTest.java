package lorviDex.modules;

import lorviDex.context.BaseContext;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.routing2.PlayRouting;
import lorviDex.routing2.RoutingBase;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.x32.X32Device;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoutingModuleTest {

    /** The Playback button lights while the X32's routing switch is on playback and stays attached when it is not. */
    @Test
    public void playbackLightsWithTheRoutingSwitchAndStaysAttached() throws Exception {
        MixerBase<?> mixer = new X32Device().findFirmwares(null)[2].getDescriptor();
        MixerSettings settings = new MixerSettings();
        ScopeList all = new ScopeList();
        all.add(-1);
        settings.layoutSettings = new ScopeSelection(all);
        mixer.applySettings(settings);
        BaseContext context = new BaseContext();
        context.renderer = mixer;
        RoutingModule playback = new RoutingModule(context);
        playback.attach();
        PlayRouting routing = (PlayRouting) mixer.builder.get(RoutingBase.class);

        routing.routeSwitch.setValue(1, this);
        assertTrue(playback.isActive());
        routing.routeSwitch.setValue(0, this);
        assertFalse(playback.isActive());
        assertTrue(playback.isEnabled());
    }
}
