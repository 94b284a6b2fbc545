package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.display.DisplaySettings;
import lorviDex.dynamics.DynEqModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panels.ModulePanel;

/**
 * Read-only page that shows a dynamic EQ section as a curve without any controls.
 */
public final class SingleControlPage extends ModulePanel {

    private final lorviDex.channel14.WaveformPanel panel;

    public SingleControlPage(ActivityNavigator navigator) {
        super(navigator);
        this.panel = new lorviDex.channel14.WaveformPanel.SimpleWaveformPanel(navigator);
        addChild(this.panel);
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        DynEqModule dynEq = (DynEqModule) module;
        lorviDex.eq.BandSet bands = new lorviDex.eq.BandSet(null, new lorviDex.eq.Band[]{dynEq.section});
        // A new default DisplaySettings is made on every render, so no display settings from the
        // module reach this view.
        this.panel.show(bands, new DisplaySettings(), mixer.levelSource);
    }

    @Override
    public final void showOff() {
        // The panel fills the whole page bounds.
        this.panel.setBounds(x, y, width, height);
    }
}
