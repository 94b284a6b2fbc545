package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.model.ChannelState;
import lorviDex.dynamics.ThresholdModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.SoulModule9kg;

/**
 * Threshold page on a SoulModule9kg panel.
 */
public final class ThresholdPage extends ChannelSlot<SoulModule9kg> {

    public ThresholdPage(ActivityNavigator navigator) {
        super(navigator, new SoulModule9kg(navigator));
        ((SoulModule9kg) this.content).led1.setMarks(new float[]{-20.0F, -14.0F, -10.0F, -6.0F, -3.0F});
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        ThresholdModule threshold = (ThresholdModule) module;
        applyState(threshold.params, channel);
        this.content.led1.settings = threshold.settings;
        // button1 is bound to the meter, not to a parameter.
        this.content.button1.bind(threshold.params.meter);
        this.content.slider1.bindParam(threshold.slider1Param);
        this.content.slider2.bindParam(threshold.slider2Param);
        this.content.slider3.bindParam(threshold.slider3Param);
        this.content.slider4.bindParam(threshold.slider4Param);
        this.content.selector.bind(threshold.selectorParam);
        // button2 is on when its parameter equals 1; turning it off writes 0.
        this.content.button2.bind(new IntEqualsBinding(threshold.button2Param, 1, 0));
    }
}
