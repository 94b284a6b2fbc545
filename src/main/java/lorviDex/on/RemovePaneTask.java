/*
 * Runs on the main thread to remove one pane from a SplitPanel, dropping its entry and its child
 * component, then laying the panel out again.
 */
package lorviDex.on;

import lorviDex.runtime.MainThreadTask;

final class RemovePaneTask extends MainThreadTask {
    final SplitPanel owner;
    final int index;

    RemovePaneTask(SplitPanel owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void doWork() {
        SplitPanel.Pane pane = owner.panes.remove(index);
        owner.children.remove(pane.item);
        owner.showOff();
    }
}
