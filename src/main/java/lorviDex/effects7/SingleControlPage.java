/*
 * Shows one compressor section as a waveform panel that fills the page. render wraps the section
 * in a one-band BandSet and binds it with the module's settings and the mixer's level source.
 * showOff gives the panel the page bounds.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.gate2.Compressor;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.diagram.ControlBase;

public final class SingleControlPage extends ControlBase {

    private final lorviDex.channel14.WaveformPanel panel;

    public SingleControlPage(ActivityNavigator navigator) {
        super(navigator);
        this.panel = new lorviDex.channel14.WaveformPanel.SimpleWaveformPanel(navigator);
        addChild(this.panel);
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        Compressor dynEq = (Compressor) module;
        // A new BandSet is built on every render, with null as its first argument and the section
        // as its only band.
        lorviDex.eq.BandSet bands = new lorviDex.eq.BandSet(null, new lorviDex.eq.Band[]{dynEq.section});
        this.panel.bindGauge(bands, dynEq.settings, mixer.levelSource);
    }

    @Override
    public final void showOff() {
        this.panel.onBounds(x, y, width, height);
    }
}
