package lorviDex.layout5;

import lorviDex.editor.ActivityNavigator;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.widget.SimpleContainer;

/**
 * Base of the views that show one effect rack slot's model.
 */
public abstract class AbstractPanel extends SimpleContainer {

    public AbstractPanel(ActivityNavigator navigator) {
        super(navigator);
    }

    public void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        bindModule(descriptor, channel);
    }

    public void bindModule(ModuleDescriptor module, ChannelState channel) {
    }
}
