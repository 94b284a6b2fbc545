/*
 * Action that shows a custom layout by its id and reports whether that layout is currently
 * showing. attach creates a GateValue on activity code 30 that uses test to match only the
 * configured layout, and each of its changes triggers update. handleToggle either shows the layout
 * activity with this id or goes back from it.
 */
package lorviDex.pages;

import lorviDex.action.MenuItem;
import lorviDex.activity.Activity2;
import lorviDex.editor.ActivityNavigator;
import lorviDex.subscription.GateValue;
import lorviDex.context.Context2;
import lorviDex.layout4.CustomLayout;
import lorviDex.property.ChangeListener;
import lorviDex.settings.Settings;

public final class OpenLayoutView extends ViewBase implements ChangeListener, GateValue.Matcher2 {
	public static final String NAME = "openLayout";

	/**
	 * Persisted under the key "id" by saveState and loadState; null, the load default, keeps
	 * attach from doing anything.
	 */
	public String layoutId;

	public OpenLayoutView(Context2 host) {
		super(NAME, host);
	}

	private GateValue poller;

	@Override
	public void attach() {
		// Without a layout id nothing is attached, so poller stays null and isActive() reports false.
		if (null == layoutId)
			return;
		super.attach();
		// 30 is the activity code of the custom layout
		poller = new GateValue(model.context.rootView, 30, this);
		poller.forwardChanges = true;
		poller.addListener(this);
		setDirty(true);
	}

	@Override
	public void detach() {
		if (poller != null)
			poller.removeListener(this);
		super.detach();
	}

	@Override
	public MenuItem buildParameters() {
		MenuItem item = MenuItem.create();
		MenuItem lay = MenuItem.create("Layout");
		lay.idKey = "id";
		item.addChild(lay);
		model.getCurrent();
		// always fails with a NullPointerException
		throw null;
	}

	@Override
	public String getTitle() {
		return describe();
	}

	@Override
	public String describe() {
		return "Open layout";
	}

	@Override
	public void saveState(Settings settings) {
		settings.putString("id", layoutId);
	}

	@Override
	public void loadState(Settings settings) {
		layoutId = settings.getString("id", null);
	}

	/**
	 * CustomLayout activities match only when their layoutId equals this one; every other activity
	 * passes.
	 */
	@Override
	public boolean test(Activity2 activity) {
		if (activity instanceof CustomLayout) {
			CustomLayout cl = (CustomLayout) activity;
			return layoutId.equals(cl.layoutId);
		}
		return true;
	}

	@Override
	public boolean isActive() {
		return poller != null && (Boolean) poller.getValue();
	}

	@Override
	public void toggle() {
		handleToggle(!isActive());
	}

	@Override
	public boolean handleToggle(boolean on) {
		if (model == null)
			return false;
		if (on) {
			// Reuses the single activity for code 30, setting its layoutId before showing it.
			CustomLayout layout = (CustomLayout) model.getActivity(30);
			if (null == layout)
				return false;
			layout.layoutId = layoutId;
			model.show(layout);
			return true;
		}
		// Goes back only when the custom layout is the current activity; update runs either way.
		if (model.current != null)
			if (model.current.id == 30)
				model.goBack();
		update(true, false);
		return true;
	}

	@Override
	public void dataChanged(Object value, Object sender, Object origin) {
		// Each poller change refreshes this action through update.
		update(true, true);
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
		return 0;
	}
}
