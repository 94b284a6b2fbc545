package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.effects.LevelModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.Soul9kModule;

/**
 * Level page on a Soul9kModule panel.
 */
public final class LevelPage extends ChannelSlot<Soul9kModule> {

    public LevelPage(ActivityNavigator navigator) {
        super(navigator, new Soul9kModule(navigator));
        ((Soul9kModule) this.content).led4.setMarks(new float[]{-20.0F, -14.0F, -10.0F, -6.0F, -3.0F});
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        LevelModule levelModule = (LevelModule) module;
        applyState(levelModule.params, channel);
        // The sliders are bound in the order 2, 3, 1; the order doesn't matter because the
        // bindings are independent.
        this.content.slider2.bindParam(levelModule.slider2Param);
        this.content.slider3.bindParam(levelModule.slider3Param);
        this.content.slider1.bindParam(levelModule.slider1Param);
        this.content.button2.bind(levelModule.button2Param);
        this.content.button3.bind(levelModule.button3Param);
        // The LED uses the module's display settings.
        this.content.led4.settings = levelModule.settings;
    }
}
