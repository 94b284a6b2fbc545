/*
 * Binds a leveling module to a Soul9kModule panel: the constructor fixes the selector's five
 * levels, and render binds three sliders, two selection buttons and the selector's source to the
 * module.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.dynamics5.LevelingModel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.Soul9kModule;

public final class LevelPage extends ChannelSlot<Soul9kModule> {

    public LevelPage(ActivityNavigator navigator) {
        super(navigator, new Soul9kModule(navigator));
        // Five levels, -20 to -3, set once because they do not depend on the module.
        this.content.selector.setEntryValues(new float[]{-20.0F, -14.0F, -10.0F, -6.0F, -3.0F});
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        LevelingModel levelModule = (LevelingModel) module;
        applyState(levelModule.params, channel);
        this.content.slider2.bindSource(levelModule.ratio);
        this.content.slider3.bindSource(levelModule.release);
        this.content.slider1.bindSource(levelModule.threshold);
        this.content.button2.bindSelection(levelModule.enabled);
        this.content.button3.bindSelection(levelModule.listen);
        // The selector reads its live values from the module's settings.
        this.content.selector.source = levelModule.settings;
    }
}
