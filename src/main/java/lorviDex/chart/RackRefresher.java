/*
 * Main-thread task that rebuilds the owner RackStrip's children from its strips array, hiding the
 * strip while the list is cleared and refilled.
 */
package lorviDex.chart;

import lorviDex.runtime.MainThreadTask;
import java.util.Arrays;

public final class RackRefresher extends MainThreadTask
{
	final RackStrip owner;
	public RackRefresher(RackStrip owner)
	{
		this.owner = owner;
	}

	@Override
	public final void doWork()
	{
		owner.setVisible(false);
		owner.children.clear();
		owner.children.addAll(Arrays.asList(owner.strips));
		owner.setVisible(true);
	}
	
}
