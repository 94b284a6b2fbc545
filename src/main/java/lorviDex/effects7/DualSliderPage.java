/*
 * Binds a peak-detector module to a PseModule panel: after applyState, the two knobs take attack
 * and release and the two buttons take the fast and peak flags.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.gate2.PeakDetector;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.PseModule;

public final class DualSliderPage extends ChannelSlot<PseModule> {

    public DualSliderPage(ActivityNavigator navigator) {
        super(navigator, new PseModule(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        // Any other module type makes this cast throw ClassCastException; every render rebinds all
        // four controls.
        PeakDetector dualSlider = (PeakDetector) module;
        applyState(dualSlider.params, channel);
        this.content.knobLeft.bindSource(dualSlider.attack);
        this.content.knobRight.bindSource(dualSlider.release);
        this.content.buttonTop.bindChecked(dualSlider.fast);
        this.content.buttonBottom.bindChecked(dualSlider.peak);
    }
}
