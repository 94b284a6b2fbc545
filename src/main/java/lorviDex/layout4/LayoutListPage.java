/*
 * Layout list screen whose initialize leaves the page at once through navigator.goBack and posts a
 * notice through ParamBus. The keys registered in buildMenu are dispatched by consumeKey to a
 * component view, a confirmation dialog or an error dialog. finish releases any pending panel and,
 * when both loaded and layer autosave are set, persists the settings under "default".
 */
package lorviDex.layout4;

import lorviDex.activity.Activity2;
import lorviDex.event.ParamBus;
import lorviDex.menu4.MenuGroup;
import lorviDex.pages4.ChannelPanel;
import lorviDex.rows.NotifyListener;
import lorviDex.runtime.FrameLoop;
import lorviDex.activity.Activity2;
import lorviDex.table.TableListener;
import lorviDex.ui2.DialogPanel;

public final class LayoutListPage extends Activity2 implements TableListener, NotifyListener {
	/**
	 * Disposed in finish when it is non-null.
	 */
	private ChannelPanel<?> pending;
	/**
	 * Works with the autosave setting to decide whether finish persists the settings.
	 */
	private boolean loaded;
	/**
	 * Per-item entries; the first constructor argument matches the action ids handled in onEvent:
	 * 0 open, 1 edit, 2 duplicate, 3 delete.
	 */
	private final MenuGroup[] menuItems = new MenuGroup[] {
		new MenuGroup(0, "Open", 17, 0),
		new MenuGroup(1, "Edit", 16, 0),
		new MenuGroup(2, "Duplicate", 40, 0),
		new MenuGroup(3, "Delete", 14, 0)
	};

	public LayoutListPage(FrameLoop loop) { super(loop, 31); }
	@Override public final int defaultMode() { return 0; }

	@Override public final void initialize() {
		navigator.goBack();
		ParamBus.notify("Only available in pro version", 0);
	}
	@Override public final void finish() {
		ChannelPanel<?> current = pending;
		if (current != null) {current.dispose();}
		if (loaded && settings.materials.autosaveLayer) {
			settings.persist("default", true);
		}
	}
	/**
	 * Key ids match the entries registered in buildMenu: 10 Save/Load, 17 Clear, 37 New. Any other
	 * id returns false so the caller can handle it.
	 */
	@Override public final boolean consumeKey(int keyId) {
		switch (keyId) {
			case 10: {
				navigator.show(context.lookupComponent(18));
				return true;
			}
			case 17: {
				DialogPanel dialog = new DialogPanel(navigator, "Do you want to remove all layouts?");
				dialog.setTitle("Remove all layouts?");
				// The OK callback passes the index reported by the dialog on to removeLayout.
				dialog.setOkButton("Yes", index -> removeLayout(index));
				dialog.setCancelButton("No", null);
				dialog.attachRows();
				return true;
			}
			case 37: {
				if (!settings.materials.layoutSettings.specific) {
					throw null;
				}
				DialogPanel.createErrorDialog(navigator, "Error", "Not available in restricted access mode").attachRows();
				return true;
			}
			default: return false;
		}
	}

	@Override public final void buildMenu(MenuGroup menu) {
		menu.addEntry(37, "New", 19, 0);
		menu.addEntry(10, "Save/Load", 9, 0);
		menu.addEntry(17, "Clear", 5, 0);
	}

	private void removeLayout(int pos) {
		throw null;
	}

	private void reloadLayouts() {
		navigator.show(navigator.getActivity(32));
		throw null;
	}

	/**
	 * Both arguments are ignored, and each selection runs reloadLayouts, which first shows
	 * activity 32.
	 */
	@Override public final void onItemSelected(int notifyID, Object param) {
		reloadLayouts();
	}

	@Override public final void onItemClick(int dataFilter, Object dataItem) {
		throw null;
	}
	/**
	 * Action ids follow the menuItems entries, and unknown ids fall through to the empty default.
	 */
	@Override public final void onEvent(int actionId, Object sender) {
		switch (actionId) {
			case 0: {
				// open layout
				navigator.show(navigator.getActivity(30));
				throw null;
			}
			case 1: {
				// edit layout
				reloadLayouts();
				break;
			}
			case 2: {// duplicate layout
				throw null;
			}
			case 3: {// delete layout
				throw null;
			}
			default: {
				break;
			}
		}
	}
	@Override public final void onColumnAction(int itemIndex, int columnIndex) {}
}
