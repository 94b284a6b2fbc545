/*
 * Lists the effect racks and opens the rack page for whichever row is clicked. initialize stops
 * the renderer session's controller and builds a layout panel that calls back into this page, and
 * finish resets that controller and disposes the panel. A click reads the rack's module descriptor
 * and either opens activity 26 for that index or posts a notice through ParamBus. onEnter runs
 * finish and then initialize, so every entry rebuilds the panel.
 */
package lorviDex.fx;

import lorviDex.activity.Activity2;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.layout5.LayoutPanel;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.strategy.Controller;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;

public final class EffectRacksPage extends Activity2 implements ClickListener, IndexChangeListener {
	
	private LayoutPanel rackList;
	private Controller slotHandle;
	
	public EffectRacksPage(FrameLoop resources) {
		super(resources, 25);
	}
	
	@Override
	public final void initialize() {
		navigator.showMessage("Effect Racks");
		navigator.showError("Overview");
		slotHandle=settings.renderer.getSession().getController();
		// The controller stopped here is reset again in finish.
		slotHandle.stop();
		rackList=context.scene.createLayout(navigator);
		rackList.arrange(this);
		navigator.showScreen(rackList);
	}

	@Override
	public final void finish() {
		Controller tmp=slotHandle;
		if (tmp!=null) tmp.reset();
		LayoutPanel tmp2=rackList;
		if (tmp2!=null) {
			tmp2.dispose();
			rackList=null;
		}
	}

	@Override
	public final void onClick(int index) {
		ModuleRegistry chain=settings.renderer.effectChain;
		Property<ModuleDescriptor>[] groups=chain.groups;
		Property<ModuleDescriptor> group=groups[index];
		ModuleDescriptor descriptor=group.getValue();
		ActivityNavigator nav=this.navigator;
		FxRackPage page;
		// a model without parameters has no rack page
		if (descriptor.getSeries().length==0) {
			page=null;
		} else {
			// The index is set before show because the rack page's initialize uses rackIndex to
			// pick its slot and build its state.
			page=(FxRackPage)nav.getActivity(26);
			page.setRackIndex(index);
		}
		if (page==null) {
			String s="Effect not implemented";
			// A descriptor with no series gets only this notice, and the navigator stays on the
			// list.
			ParamBus.notify(s, 0);
			return;
		}
		navigator.show(page);
	}

	@Override
	public final int defaultMode() {
		return 0;
	}

	@Override
	public final void onIndexChanged(int index) {}

	@Override
	public final void onEnter() {
		// Tearing down first means the previous panel is disposed before a new one replaces the
		// field.
		finish();
		initialize();
	}
}
