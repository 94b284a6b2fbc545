/*
 * Edits the effect rack at rackIndex. initialize reads that slot from the renderer's effect chain,
 * builds its channel state and listens to the slot, so any change to the descriptor rebuilds the
 * view through dataChanged. The view comes from the scene when it has one for the descriptor, or
 * otherwise from a generic SegmentPanel. Both rackIndex and fxPage are saved and restored by key,
 * and the index has to be set through setRackIndex or loadState before initialize runs. finish
 * resets the controller, removes the listener and disposes the view.
 */
package lorviDex.fx;

import lorviDex.activity.Activity2;
import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.layout5.AbstractPanel;
import lorviDex.layout5.SegmentPanel;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.session.ItemCallback;
import lorviDex.strategy.Controller;
import lorviDex.ui2.DialogPanel;

public class FxRackPage extends Activity2 implements ChangeListener, ItemCallback {
	
	protected Property<ModuleDescriptor> slot;
	protected ChannelState slotSource;
	protected int rackIndex;
	protected int fxPage=0;
	protected AbstractPanel rackView;
	private Controller slotHandle;
	
	public FxRackPage(FrameLoop resources) {
		super(resources, 26);
	}
	
	public final void setRackIndex(int index) {
		rackIndex=index;
	}

	public final int getRackIndex() {
		return rackIndex;
	}

	@Override
	public final void loadState(ConfigGroup grp) {
		rackIndex=grp.removeInt("rackIndex", rackIndex);
		fxPage=grp.removeInt("fxPage", fxPage);
	}

	@Override
	public final void initialize() {
		slotHandle=settings.renderer.getSession().getController();
		slotHandle.stop();
		ModuleRegistry chain=settings.renderer.effectChain;
		// An index past the end of groups makes the array read just below throw.
		slotSource=chain.buildState(rackIndex, settings.renderer);
		Property<ModuleDescriptor>[] groups=chain.groups;
		slot=groups[rackIndex];
		// finish removes this listener. Until then, every change to the slot's descriptor rebuilds
		// the view.
		slot.addListener(this);
		refreshRack();
	}

	@Override
	public final void finish() {
		Controller tmp=slotHandle;
		if (tmp!=null) tmp.reset();
		Property<ModuleDescriptor> tmp2=slot;
		if (tmp2!=null) tmp2.removeListener(this);
		releaseRackView();
	}

	protected final void toggleGeqFullscreen() {
		// The flag is flipped and the view is rebuilt at once, so the new GEQ layout shows on the
		// next screen.
		settings.materials.geqFullscreen=!settings.materials.geqFullscreen;
		refreshRack();
	}

	private void refreshRack() {
		ModuleDescriptor descriptor=slot.getValue();
		// When the slot is empty the old view is not disposed and stays on screen.
		if (descriptor==null) return;
		releaseRackView();
		rackView=context.scene.createAction().createView(descriptor, navigator);
		// Descriptors with no scene-specific view fall back to the generic segment panel.
		if (rackView==null) {
			rackView=new SegmentPanel(navigator);
		}
		updateRackTitle();
		rackView.setContent(descriptor, slotSource);
		navigator.showScreen(rackView);
	}

	private void releaseRackView() {
		AbstractPanel tmp=rackView;
		if (tmp!=null) {
			tmp.dispose();
		}
	}

	@Override
	public final void saveState(ConfigGroup grp) {
		grp.putInt("rackIndex", rackIndex);
		grp.putInt("fxPage", fxPage);
	}

	protected final void confirmReset() {
		// The descriptor is captured now, so Yes acts on this descriptor even if the slot changes
		// while the dialog is open.
		ModuleDescriptor moduleDescriptor=slot.getValue();
		String name=slotName();
		String fooble="Reset "+name+"?";
		ActivityNavigator boss=navigator;
		DialogPanel dialog=new DialogPanel(boss, fooble);
		dialog.setTitle("Reset FX?");
		dialog.setCancelButton("No", null);
		FxRackPage page=this;
		dialog.setOkButton("Yes", i->page.clearFx(moduleDescriptor, i));
		dialog.attachRows();
	}

	private void clearFx(ModuleDescriptor descriptor, int value) {
		descriptor.onIndexChanged(fxPage);
	}
	
	private void updateRackTitle() {
		ActivityNavigator boss=navigator;
		// Racks are numbered from one, so rackIndex 0 is titled "Rack 1".
		String title="Rack "+(rackIndex+1);
		boss.showMessage(title);
		String name=slotName();
		navigator.showError(name);
	}

	private String slotName() {
		ModuleDescriptor tmp=slot.getValue();
		// A descriptor must be present, because a null value makes getId throw.
		return tmp.getId();
	}

	@Override
	public final void setName(String name) {}

	@Override
	public final void close() {
		// This callback is reported only as a timeout while copying FX, sent as a ParamBus notice.
		String s="Timeout while copying FX";
		ParamBus.notify(s, 0);
	}

	@Override
	public final void open() {}

	@Override
	public void dataChanged(Object data, Object source, Object origin) {
		// The view is rebuilt first, and then the navigator is asked to restart the current
		// activity.
		refreshRack();
		navigator.restartCurrent();
	}

}
