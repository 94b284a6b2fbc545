/*
 * Main-thread task that replaces the contents of a WaveformView's scroll pane with the given
 * components, clearing it first so repeated runs do not accumulate.
 */
package lorviDex.waveform;

import lorviDex.runtime.MainThreadTask;
import lorviDex.widget.Component;

final class RefreshTask extends MainThreadTask {

    final WaveformScreen.WaveformView view;
    final Component[] components;

    RefreshTask(WaveformScreen.WaveformView view, Component[] components) {
        this.view = view;
        this.components = components;
    }

    @Override
    public final void doWork() {
        view.scroll.clearChildren();
        for (Component c : components) {
            view.scroll.addChild(c);
        }
    }
}
