/*
 * Source module for a channel's secondary send, with format's reader as content and a title from
 * format's config suffix for 1. Channels failing the feature test or lacking a secondary send hide
 * it; others bind through applySignal.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.category.Category;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.lists.ReorderListener;
import lorviDex.widget.Component;

public final class SourceModule<T extends Component & ReorderListener> extends SourceModuleBase<T> {

    public SourceModule(ActivityNavigator navigator, Category module) {
        super(navigator, module);
    }

    @Override
    protected final T createContent() {
        return (T) format.createReader(this.navigator, 2);
    }

    @Override
    protected final String createTitle() {
        return format.config.getSuffix(1);
    }

    @Override
    public final void bindSignal(Channel signal, MixerBase<?> bus) {
        if (!supports(signal)) return;

        if (!signal.hasSecondarySend()) {
            setVisible(false);
            return;
        }
        super.applySignal(signal.secondarySend, signal, bus);
    }
}
