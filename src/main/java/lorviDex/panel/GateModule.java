/*
 * Source module for a channel's primary send: the content is format's writer, the title is the
 * fixed text Gate, and channels failing the feature test or lacking a primary send hide it.
 * Binding goes through applySignal in SourceModuleBase.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.category.Category;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.lists.ReorderListener;
import lorviDex.widget.Component;

public final class GateModule<T extends Component & ReorderListener> extends SourceModuleBase<T> {
    public GateModule(ActivityNavigator navigator, Category module) {
        super(navigator, module);
    }

    @Override
    public final void bindSignal(Channel signal, MixerBase<?> bus) {
        if (!supports(signal)) return;

        if (!signal.hasPrimarySend()) {
            setVisible(false);
            return;
        }
        super.applySignal(signal.primarySend, signal, bus);
    }

    @Override
    protected final T createContent() {
        return (T) format.createWriter(this.navigator, 2);
    }

    @Override
    protected final String createTitle() {
        return "Gate";
    }
}
