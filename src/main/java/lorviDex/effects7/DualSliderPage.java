package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.dynamics.DualSliderModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.PseModule;

/**
 * Dual-slider dynamics page on a PseModule panel.
 */
public final class DualSliderPage extends ChannelSlot<PseModule> {

    public DualSliderPage(ActivityNavigator navigator) {
        super(navigator, new PseModule(navigator));
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        DualSliderModule dualSlider = (DualSliderModule) module;
        applyState(dualSlider.params, channel);
        this.content.knobLeft.bindParam(dualSlider.attack);
        this.content.knobRight.bindParam(dualSlider.release);
        // The two buttons are bound with bind, not bindParam, for the fast and peak values.
        this.content.buttonTop.bind(dualSlider.fast);
        // No meter or settings are bound on this page.
        this.content.buttonBottom.bind(dualSlider.peak);
    }
}
