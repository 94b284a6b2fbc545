/*
 * Main-thread task that disposes an insert layout's rack view, if there is one, removes it from
 * the layout's children and clears the reference.
 */
package lorviDex.pages2;

import lorviDex.runtime.MainThreadTask;

final class RemoveRackTask extends MainThreadTask {
	final InsertPageBase.InsertLayout layout;

	RemoveRackTask(InsertPageBase.InsertLayout layout) {this.layout = layout;}

	@Override
	public final void doWork() {
		if (layout.rackTask != null) {
			layout.rackTask.dispose();
			layout.children.remove(layout.rackTask);
			layout.rackTask = null;
		}
	}
}
