package lorviDex.panels;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.model.ChannelState;
import lorviDex.modules.EffectModule;
import lorviDex.widget.SimpleContainer;

/**
 * Page that shows one plug-in model of a channel.
 */
public abstract class ModulePanel extends SimpleContainer {

    public ModulePanel(ActivityNavigator navigator) {
        super(navigator);
    }

    public abstract void render(EffectModule module, ChannelState channel, MixerBase<?> mixer);
}
