/*
 * Category module that only shows the category title in its body label; it becomes visible
 * whenever the channel passes the category's feature test, and the body fills its bounds on
 * layout.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.category.Category;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;

/**
 * Shows the title of its category as a label.
 */
public final class ClipModule extends ModuleBase {

    public ClipModule(ActivityNavigator navigator, Category category) {
        super(navigator, category);
        this.body.setLabelText(category.title);
        this.body.getLabel().setVisible(true);
    }

    @Override
    public final void bindSignal(Channel signal, MixerBase<?> bus) {
        if (!supports(signal)) return;

        setVisible(true);
    }

    @Override
    public final void showOff() {
        this.body.onBounds(this.x, this.y, this.width, this.height);
    }
}
