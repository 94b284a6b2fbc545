/*
 * Builds the view for a newly chosen rack on the main thread and swaps it into an insert layout.
 * The layout format's copy action makes the view. When it returns none, a bare segment panel with
 * its sections and ports hidden is used instead. The layout is then laid out again.
 */
package lorviDex.pages2;

import lorviDex.runtime.MainThreadTask;
import lorviDex.copy2.CopyAction;
import lorviDex.module.ModuleDescriptor;
import lorviDex.layout5.AbstractPanel;
import lorviDex.layout5.SegmentPanel;
import lorviDex.model.ChannelState;

final class AssignRackTask extends MainThreadTask {
	final InsertPageBase.InsertLayout layout;
	final ModuleDescriptor rack;
	final ChannelState rackRef;
	final int slot;

	AssignRackTask(InsertPageBase.InsertLayout layout, ModuleDescriptor rack, ChannelState rackRef, int slot) {
		this.layout = layout;
		this.rack = rack;
		this.rackRef = rackRef;
		this.slot = slot;
	}

	@Override
	public final void doWork() {
		CopyAction action = layout.format.createAction();

		AbstractPanel group = action.createView(rack, layout.navigator);
		if (group == null) {
			SegmentPanel group1 = new SegmentPanel(layout.navigator);
			group = group1;
			group1.sectionsHidden = true;
			group1.inPort.setVisible(false);
			group1.outPort.setVisible(false);
		}
		group.setContent(rack, rackRef);
		// The earlier view is disposed and removed before the new one is added, so this task
		// leaves at most one rack view among the children.
		if (layout.rackTask != null) {
			layout.rackTask.dispose();
			layout.children.remove(layout.rackTask);
		}
		layout.rackTask = group;
		layout.children.add(group);
		layout.showOff();
	}
}
