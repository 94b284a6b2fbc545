package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.effects.RangeModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.RedModule;

/**
 * Range page on a RedModule panel.
 */
public final class RangePage extends ChannelSlot<RedModule> {

    public RangePage(ActivityNavigator navigator) {
        super(navigator, new RedModule(navigator));
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        RangeModule range = (RangeModule) module;
        applyState(range.params, channel);
        // The level meter shows the module meter.
        this.content.levelMeter.bind(range.params.meter);
        this.content.redKnob1.bindParam(range.redKnob1Param);
        this.content.redKnob2.bindParam(range.redKnob2Param);
        this.content.redKnob3.bindParam(range.redKnob3Param);
        this.content.redKnob4.bindParam(range.redKnob4Param);
        // The fifth knob is the module level from level(), while knobs 1 to 4 are named
        // parameters.
        this.content.redKnob5.bindParam(range.level());
        this.content.redSwitch1.bind(range.redSwitchParam);
        // The curve display takes the module settings.
        this.content.curveDisplay.settings = range.settings;
    }
}
