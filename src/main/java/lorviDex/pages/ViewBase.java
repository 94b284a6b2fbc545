/*
 * Common base for view-opening actions: attach resolves the activity navigator from the connection
 * session, and toggle flips the state through handleToggle.
 */
package lorviDex.pages;

import lorviDex.action.Action;
import lorviDex.editor.ActivityNavigator;
import lorviDex.context.Context2;
import lorviDex.session5.ConnectionSession;

public abstract class ViewBase extends Action {

	public ViewBase(String name, Context2 host) {
		super(name, host);
	}

	protected ActivityNavigator model;

	@Override
	public void attach() {
		// Assumes context is a ConnectionSession; subclasses may read model only after calling
		// this.
		model = ((ConnectionSession) context).context.workspace.getWorld();
	}

	@Override
	public void toggle() {
		handleToggle(!isActive());
	}

	@Override
	public void setIndex(int count) {
	}

	@Override
	public void setSpeed(int count) {
	}

	@Override
	public void setLevel(float delta) {
	}

	@Override
	public float getLevel() {
		return 0f;
	}

}
