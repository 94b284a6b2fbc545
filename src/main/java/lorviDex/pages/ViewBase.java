package lorviDex.pages;

import lorviDex.action.Action;
import lorviDex.editor.ActivityNavigator;
import lorviDex.context.Context2;
import lorviDex.session5.ConnectionSession;

/**
 * Base for view-opening actions: it fetches the navigator model on attach and ignores press,
 * release and delta input.
 */
public abstract class ViewBase extends Action {

	public ViewBase(String name, Context2 host) {
		super(name, host);
	}

	protected ActivityNavigator model;

	@Override
	public void attach() {
		// Assumes the current navigator is a ConnectionSession; any other type throws
		// ClassCastException here.
		model = ((ConnectionSession) ActivityNavigator.getCurrent()).context.pipeline.getInput();
	}

	@Override
	public void toggle() {
		setOn(!isOn());
	}

	@Override
	public void onPress(int count) {
	}

	@Override
	public void onRelease(int count) {
	}

	@Override
	public void onDelta(float delta) {
	}

	@Override
	public float getProgress() {
		return 0f;
	}

}
