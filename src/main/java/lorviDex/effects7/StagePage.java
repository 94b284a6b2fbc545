package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.effects.StageModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.FairPanel;

/**
 * Stage effect page on a FairPanel.
 */
public final class StagePage extends ChannelSlot<FairPanel> {

    public StagePage(ActivityNavigator navigator) {
        super(navigator, new FairPanel(navigator));
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        StageModule stage = (StageModule) module;
        applyState(stage.params, channel);
        // fxBody shows the meter. knob1 is the level and knob2 the scale, so knob order doesn't
        // follow field order.
        this.content.fxBody.bind(stage.params.meter);
        this.content.knob2.bindParam(stage.scale);
        this.content.knob1.bindParam(stage.level());
        this.content.knob3.bindParam(stage.knob3Param);
        this.content.knob4.bindParam(stage.knob4Param);
        this.content.fader.bindParam(stage.faderParam);
        // The meter uses the module's display settings.
        this.content.meter.settings = stage.settings;
    }
}
