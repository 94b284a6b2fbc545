package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.model.ChannelState;
import lorviDex.dynamics.LaAmpModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.LaAmpPanel;

/**
 * LA amp page on a LaAmpPanel.
 */
public final class WaveformPage extends ChannelSlot<LaAmpPanel> {

    public WaveformPage(ActivityNavigator navigator) {
        super(navigator, new LaAmpPanel(navigator));
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        LaAmpModule laAmp = (LaAmpModule) module;
        applyState(laAmp.params, channel);
        // fader1 shows the meter and doesn't set a value.
        this.content.fader1.bind(laAmp.params.meter);
        this.content.fader2.bindParam(laAmp.gain);
        this.content.fader3.bindParam(laAmp.peakReduction);
        // switch1 is on when mode equals 1; turning it off writes 0.
        this.content.switch1.bind(new IntEqualsBinding(laAmp.mode, 1, 0));
        // The meter uses the module's display settings.
        this.content.meter.settings = laAmp.settings;
    }
}
