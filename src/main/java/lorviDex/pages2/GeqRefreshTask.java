/*
 * Main-thread task that rebuilds a GEQ layout's RTA view. It is posted when the GEQ fullscreen
 * flag is toggled.
 */
package lorviDex.pages2;

import lorviDex.runtime.MainThreadTask;

final class GeqRefreshTask extends MainThreadTask {
	final GeqPage.GeqLayout page;

	GeqRefreshTask(GeqPage.GeqLayout page) {this.page = page;}

	@Override
	public final void doWork() {
		page.rtaView.rebuildView();
	}
}
