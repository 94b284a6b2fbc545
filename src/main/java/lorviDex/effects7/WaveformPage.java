/*
 * Binds a compressor-limiter module to a LaAmpPanel. switch2 drives the on parameter, and two
 * faders take gain and peak reduction. switch1 reflects the mode and the meter reads the settings.
 */
package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel.Channel;
import lorviDex.gate2.CompLimiter;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.LaAmpPanel;

public final class WaveformPage extends ChannelSlot<LaAmpPanel> {

    public WaveformPage(ActivityNavigator navigator) {
        super(navigator, new LaAmpPanel(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        CompLimiter laAmp = (CompLimiter) module;
        applyState(laAmp.params, channel);
                this.content.switch2.bindChecked(laAmp.params.onParam);
        this.content.fader1.bindSource(laAmp.gain);
        this.content.fader2.bindSource(laAmp.peakReduction);
        // switch1 is checked when mode equals 1; unchecking it writes 0.
        this.content.switch1.bindChecked(new IntEqualsBinding(laAmp.mode, 1, 0));
        this.content.meter.settings = laAmp.settings;
    }
}
