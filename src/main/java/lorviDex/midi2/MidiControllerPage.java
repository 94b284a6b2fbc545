/*
 * Lists the MIDI controllers of the device at deviceIndex and the actions of the selected one, and
 * routes menu choices to controller and action editors. The shared selectedIndex property is the
 * hub: row selection, controller input and the menu handlers write it, SelectionListener refills
 * the action list from it, and ControllerTable highlights the matching row. The active property is
 * bound to the Find controller checkbox, and its changes make this page the callback of every
 * controller so onInput can select whichever controller fires; finish clears that callback again.
 * Handlers that change the controller list rebuild the view by calling finish and then initialize.
 */
package lorviDex.midi2;

import lorviDex.action.ActionEditor;
import lorviDex.action.Action;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.ValueButton;
import lorviDex.config.ConfigGroup;
import lorviDex.controller.ButtonController;
import lorviDex.controller.Controller;
import lorviDex.controller.ControllerCallback;
import lorviDex.controller.ControllerFactory;
import lorviDex.controller.FaderController;
import lorviDex.controller.RotaryController;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.layers.LayerList;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.on.SelectableItemList;
import lorviDex.menu4.MenuGroup;
import lorviDex.midimap.MidiDevice;
import lorviDex.midimap.MidiManager;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.rows.TableRow;
import lorviDex.rows.RowList;
import lorviDex.tabledata.SortHandler;
import lorviDex.runtime.FrameLoop;
import lorviDex.activity.Activity2;
import lorviDex.table.ColumnSpec;
import lorviDex.table.DataTable;
import lorviDex.table.HighlightTable;
import lorviDex.table.TableListener;
import lorviDex.transport3.DeviceSession;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.util3.IndexMapper;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;

import java.util.List;

public final class MidiControllerPage extends Activity2 implements ChangeListener, ControllerCallback, ClickListener, TableListener {
	/**
	 * Position in controllerSet.events of the selected controller. It is saved as selCntrl and
	 * shared with ControllerTable and the nested click handlers.
	 */
	private final Property<Integer> selectedIndex = BaseProperty.createValue(0);
	/**
	 * Mirrors the Find controller checkbox; dataChanged turns each change into setOwner.
	 */
	private final Property<Boolean> active = BaseProperty.createValue(Boolean.FALSE);
	private ControllerTable table;
	/**
	 * Port index in deviceRegistry, saved as devIdx.
	 */
	private int deviceIndex;
	private MidiManager deviceRegistry;
	private MidiDevice controllerSet;

	public MidiControllerPage(FrameLoop loop, int deviceIndex) {
		super(loop, 36);
		this.deviceIndex = deviceIndex;
		this.selectedIndex.addListener(new SelectionListener());
		// Registered here so that changes to active reach dataChanged below.
		this.active.addListener(this);
	}

	/**
	 * Whenever layer autosave is on, each isFinished query persists the settings under "default"
	 * before returning the base result.
	 */
	@Override public final boolean isFinished() {
		if (settings.materials.autosaveLayer) {
			settings.persist("default", true);
		}
		return super.isFinished();
	}

	@Override public final void initialize() {
		this.deviceRegistry = settings.handler;
		DeviceSession port = deviceRegistry.getPort(deviceIndex);
		this.navigator.showMessage(port.name);
		this.navigator.showError("Midi Controllers");
		this.controllerSet = port.context;
		// The table is built once and reused across finish/initialize cycles; only its rows are
		// refreshed.
		if (this.table == null) {
			this.table = new ControllerTable(this.navigator, this.selectedIndex, this, this, new EditMenuClick(this), new AddMenuClick(this), this.active);
		}
		// Rebuilds the rows from the current controller list, which also registers the table on
		// selectedIndex again.
		this.table.setControllers(this.controllerSet.events);
		// Fires the listeners with this as sender, so SelectionListener, which ignores a null
		// sender, refills the action list for the current index.
		this.selectedIndex.notifyListeners(this, this.selectedIndex);
		this.navigator.showScreen(this.table);
	}
	/**
	 * Returns early if initialize never built the table. Disposing the table drops its
	 * selectedIndex listener, and setOwner(FALSE) detaches this page from every controller, so
	 * finish followed by initialize acts as a full refresh.
	 */
	@Override public final void finish() {
		ControllerTable controller = this.table;
		if (controller == null) return;
		controller.dispose();
		setOwner(Boolean.FALSE);
	}

	@Override public final void loadState(ConfigGroup state) {
		super.loadState(state);
		// removeInt falls back to the current value when the key is absent. The null sender keeps
		// SelectionListener idle until initialize fires the listeners.
		selectedIndex.setValue(state.removeInt("selCntrl", selectedIndex.getValue().intValue()), null);
		deviceIndex = state.removeInt("devIdx", deviceIndex);
	}
	@Override public final void saveState(ConfigGroup state) {
		// These keys must match the ones read in loadState.
		state.putInt("selCntrl", selectedIndex.getValue().intValue());
		state.putInt("devIdx", deviceIndex);
	}
	@Override public final void buildMenu(MenuGroup menu) {
		menu.addEntry(17, "Reset", 5, 0);
	}
	// removes controllers without uid and clears the actions of the rest
	private void removeUnused(int pos) {
		MidiDevice device = deviceRegistry.getPort(deviceIndex).context;
		// After removeEvent shifts later entries down, i-- makes the next pass test slot i again.
		// For example, uids [null, null, x] lose index 0 twice and leave [x].
		for (int i = 0; i < device.events.size(); i++) {
			if (device.events.get(i).getUid() == null) {
				device.removeEvent(i);
				i--;
			}
		}
		for (final Controller controller : device.events) {
			controller.clearActions();
		}
		// Rebuilds the rows and the selection from the trimmed list.
		finish();
		initialize();
	}

	/**
	 * Clicking action pos opens the ActionEditor for that action of the selected controller, with
	 * its input and output kinds.
	 */
	@Override public final void onClick(int pos) {
		int index = selectedIndex.getValue().intValue();
		Controller controller = controllerSet.getEvent(index);
		navigator.show(new ActionEditor(this.context, controllerSet.name, index, pos, controller.getInputKind(), controller.getOutputKind()));
	}

	// sets or clears this page as input callback of all controllers
	private void setOwner(Boolean owner) {
		final MidiControllerPage newOwner = (owner.booleanValue()) ? this : null;
		for (final Controller controller : controllerSet.events) {
			controller.callback = newOwner;
		}
	}
	/**
	 * Called by controllers while this page is their callback. It selects the first controller
	 * equal to event, by list position, with this as sender so that SelectionListener reacts. An
	 * event that is not in the list changes nothing.
	 */
	@Override public final void onInput(Controller event) {
		final List<Controller> items = controllerSet.events;
		for (int index = 0; index < items.size(); index++) {
			if (!items.get(index).equals(event)) continue;
			selectedIndex.setValue(Integer.valueOf(index), this);
			break;
		}
	}
	/**
	 * The row key is the controller's position when the rows were built. Inactive controllers only
	 * post a notice, and controllers without a uid get a Duplicate/Edit/Delete menu handled by
	 * ActionCopyClick. The rest go straight to the detail page.
	 */
	@Override public final void onItemClick(int clickIndex, Object element) {
		TableRow<KeyedValue<Controller>> row = (TableRow)element;
		final int cIndex = row.item.key;
		final Controller item = row.item.value;
		if (!item.isActive()) {
			ParamBus.notify("This controller has no options", 0);
			return;
		}
		if (item.getUid() == null) {
			ButtonListPanel menu = new ButtonListPanel(this.navigator);
			menu.setTitle(item.name);
			menu.setOptions(new String[] {"Duplicate", "Edit", "Delete"}, new ActionCopyClick(this, cIndex));
			menu.attachRows();
			return;
		}
		changeSelection(cIndex);
	}
	/**
	 * A plain selection only updates selectedIndex and opens no page.
	 */
	@Override public final void onItemSelected(int pos, Object item) {
		TableRow<KeyedValue<Controller>> row = (TableRow)item;
		int cIndex = row.item.key;
		selectedIndex.setValue(Integer.valueOf(cIndex), this);
	}
	/**
	 * Writes selectedIndex only when the value differs, which avoids an extra round of listener
	 * calls, and then opens MidiControllerPage2 for that controller.
	 */
	private void changeSelection(int cIndex) {
		if (selectedIndex.getValue().intValue() != cIndex) {
			selectedIndex.setValue(Integer.valueOf(cIndex), this);
		}
		navigator.show(new MidiControllerPage2(this.context, deviceIndex, cIndex));
	}
	/**
	 * This page listens only to active, so value is always a Boolean here.
	 */
	@Override public final void dataChanged(Object value, Object sender, Object origin) {
		// The Boolean value of the active property decides the owner.
		setOwner((Boolean)value);
	}

	/**
	 * Handles both add buttons: 0 comes from Add Controller and 1 from Add Action, matching the
	 * ids given to their ValueButtons.
	 */
	static final class AddMenuClick implements ClickListener {
		private final MidiControllerPage page;
		private AddMenuClick(MidiControllerPage page) { this.page = page; }
		@Override public final void onClick(int clickIndex) {
			final MidiControllerPage page = this.page;
			if (clickIndex == 0) {
				ButtonListPanel menu = new ButtonListPanel(page.navigator);
				menu.setTitle("New controller");
				menu.setOptions(new String[] {"Fader", "Rotary", "Button"}, new KindMenuClick(this));
				menu.attachRows();
			} else {
				if (clickIndex == 1) {// add action
					final int cIndex = page.selectedIndex.getValue().intValue();
					final Controller controller = page.controllerSet.getEvent(cIndex);
					// Adding is refused once the controller holds maxActions actions. Otherwise
					// the editor opens with action index -1.
					if (controller.getActions().size() >= controller.maxActions()) {
						ParamBus.notify("Only " + controller.maxActions() + " actions allowed", 0);
					} else {
						ActionEditor editor = new ActionEditor(page.context, page.controllerSet.name, cIndex, -1, controller.getInputKind(), controller.getOutputKind());
						page.navigator.show(editor);
					}
				}
			}
		}
		/**
		 * Names the new controller after its kind plus one more than the existing count of that
		 * kind, so two faders already present give "Fader-3". An index outside 0 to 2 returns
		 * without creating anything.
		 */
		private void addControllerOfKind(int itemIndex) {
			final MidiControllerPage owner = page;
			Controller item;
			int itemCount = 0;
			if (itemIndex == 0) {
				final MidiDevice device = owner.controllerSet;
				for (final Controller controller : device.events) {
					if (!(controller instanceof FaderController)) continue;
					itemCount++;
				}
				item = new ControllerFactory(device.driver, device.port).createByType(0);
				item.name = "Fader-" + String.valueOf(itemCount + 1);
			} else if (itemIndex == 1) {
				final MidiDevice device = owner.controllerSet;
				for (final Controller controller : device.events) {
					if (!(controller instanceof RotaryController)) continue;
					itemCount++;
				}
				item = new ControllerFactory(device.driver, device.port).createByType(1);
				item.name = "Rotary-" + String.valueOf(itemCount + 1);
			} else {
				if (itemIndex != 2) {return;}
				final MidiDevice device = owner.controllerSet;
				for (final Controller controller : device.events) {
					if (!(controller instanceof ButtonController)) continue;
					itemCount++;
				}
				item = new ControllerFactory(device.driver, device.port).createByType(2);
				item.name = "Button-" + String.valueOf(itemCount + 1);
			}
			// itemIndex is reused to hold the position addEvent returns, and the detail page opens
			// there.
			itemIndex = page.controllerSet.addEvent(item);
			page.navigator.show(new MidiControllerPage2(page.context, page.deviceIndex, itemIndex));
		}
	}

	/**
	 * Fires when an action in the action list is selected, and offers Edit or Delete for that
	 * action of the selected controller.
	 */
	static final class EditMenuClick implements IndexChangeListener {
		private final MidiControllerPage page;
		private EditMenuClick(MidiControllerPage page) { this.page = page; }
		@Override public final void onIndexChanged(int index) {
			MidiControllerPage owner = this.page;
			Controller evnt = owner.controllerSet.getEvent(owner.selectedIndex.getValue().intValue());
			Action action = evnt.getLayer(index);
			ButtonListPanel menu = new ButtonListPanel(owner.navigator);
			menu.setTitle(action.getName());
			menu.setOptions(new String[] {"Edit", "Delete"}, new ItemMenuClick(this, index));
			menu.attachRows();
		}
	}

	/**
	 * Keeps the action list in step with selectedIndex.
	 */
	final class SelectionListener implements ChangeListener {
		@Override public final void dataChanged(Object value, Object sender, Object origin) {
			final Integer val = (Integer)value;
			// A null sender skips the update.
			if (sender == null) return;
			final List<Controller> items = controllerSet.events;
			final int count = items.size();
			if (count == 0) {// no controller to show
				table.setSelection((LayerList)null);
			} else if (val.intValue() >= count) {// index out of range: select the first controller
				// Setting 0 calls this listener again with a non-null sender, and that second call
				// shows the first controller.
				selectedIndex.setValue(Integer.valueOf(0), this);
			} else {
				table.setSelection(items.get(val.intValue()));
			}
		}
	}

	/**
	 * Screen body with two parts. The left 70% holds the controller table under Add Controller and
	 * Find controller. The right 30% holds the action list under Add Action.
	 */
	static final class ControllerTable extends SimpleContainer implements ChangeListener {
		private final HighlightTable<TableRow<KeyedValue<Controller>>> itemTable;
		private final SelectableItemList actionList;
		private final ValueButton addControllerButton, addActionButton;
		private final CheckBox findButton;
		private final Panel searchField;
		private final Property<Integer> selectedIndex;

		/**
		 * Only wires up the listeners passed in; the table's selection binding is made later in
		 * setControllers.
		 */
		ControllerTable(ActivityNavigator navigator, Property<Integer> itemIndex, ClickListener clickIndex, TableListener listener, IndexChangeListener editClick, ClickListener addClick, Property<Boolean> findClick) {
			super(navigator);
			final HighlightTable<TableRow<KeyedValue<Controller>>> rowTable = new HighlightTable(navigator);
			// The column widths are fractions that add up to 1.0 (0.35 + 0.2 + 3 × 0.15).
			rowTable.setColumns(new ColumnSpec[] {
				new ColumnSpec("Name", true, 0.35f),
				new ColumnSpec("Type", true, 0.2f),
				new ColumnSpec("A", true, 0.15f),
				new ColumnSpec("B", true, 0.15f),
				new ColumnSpec("Actions", true, 0.15f)
			});
			rowTable.setRowHeight(Layout.rowHeight);
			rowTable.listener = listener;
			itemTable = rowTable;
			selectedIndex = itemIndex;
			final SelectableItemList list = new SelectableItemList(navigator);
			final ValueButton addController = new ValueButton(navigator, "Add Controller", 0);
			final ValueButton addAction = new ValueButton(navigator, "Add Action", 1);
			final CheckBox findBox = new CheckBox(navigator, "Find controller");
			actionList = list;
			addControllerButton = addController;
			addActionButton = addAction;
			findButton = findBox;
			searchField = new Panel(navigator);
			list.setSelectionListener(editClick);
			list.clickListener = clickIndex;
			addController.clickListener = addClick;
			addAction.clickListener = addClick;
			findBox.bindState(findClick);
			this.addChild(this.searchField);
			this.addChild(this.findButton);
			this.addChild(this.itemTable);
			this.addChild(this.actionList);
			this.addChild(this.addActionButton);
			this.addChild(this.addControllerButton);
		}
		/**
		 * Re-highlights the row whose key equals the new selected index.
		 */
		@Override public final void dataChanged(Object value, Object source, Object origin) {
			final Integer index = (Integer)value;
			filterBy(index);
		}
		/**
		 * Unregisters from selectedIndex so a disposed table stops reacting; setControllers adds
		 * the listener again on the next initialize.
		 */
		@Override public final void dispose() {
			super.dispose();
			selectedIndex.removeListener(this);
		}

		/**
		 * Each row is keyed by the controller's position in itemList, so keys match selectedIndex
		 * values. Type shows the label whose key maps to eventType, or "N/A" when the mapper
		 * returns -1. A, B and Actions show the two params and the action count.
		 */
		public final void setControllers(List<Controller> itemList) {
			final RowList<KeyedValue<Controller>> table = new RowList<KeyedValue<Controller>>();
			int itemIndex = 0;
			for (Controller controller : itemList) {
				final KeyedValue<String>[] typeNames = Controller.eventTypeChoices();
				final IndexMapper mapper = new IndexMapper();
				mapper.setKeys(typeNames);
				final int typeIndex = mapper.mapToIndex(controller.eventType);
				final String cmd = (typeIndex == -1) ? "N/A" : typeNames[typeIndex].value;
				table.add(KeyedValue.of(controller, itemIndex++), controller.name, cmd, String.valueOf(controller.paramA), String.valueOf(controller.paramB), String.valueOf(controller.getActions().size()));
			}
			final DataTable<TableRow<KeyedValue<Controller>>> dataTable = itemTable;
			dataTable.setProvider(table);
			final DataTable<TableRow<KeyedValue<Controller>>> old = dataTable;
			Property<Integer> selection = selectedIndex;
			// Matches a row to a selection value by its key.
			SortHandler<TableRow<KeyedValue<Controller>>> matcher = (elem, index) -> (elem.item.key == index);
			old.selectionSignal = selection;
			old.sortHandler = matcher;
			// After this call both the table and this container listen to selectedIndex, and
			// onIndexChanged applies the current value at once.
			selection.addListener(old);
			old.onIndexChanged(selection.getValue());
			selectedIndex.addListener(this);
		}

		/**
		 * A null argument clears the list and hides Add Action. Otherwise the list shows each
		 * action name in order.
		 */
		final void setSelection(LayerList layerList) {
			final SelectableItemList list = actionList;
			list.clearItems();
			if (layerList == null) {// no controller selected
				addActionButton.setVisible(false);
				return;
			}
			addActionButton.setVisible(true);
			for (final Action action : layerList.getLayers()) {
				list.addItem(action.getName());
			}
		}

		/**
		 * Builds the layout again on each call and fits it to this container's bounds, then
		 * reapplies the highlight for the current selection.
		 */
		@Override public final void showOff() {
			WeightedLayout mainLayout = new WeightedLayout(1);
			mainLayout.spacing = Layout.spacing;
			ConstraintLayout listLayout = new ConstraintLayout(Layout.spacing * 4f);
			WeightedLayout buttonRow = new WeightedLayout(1);
			buttonRow.spacing = Layout.spacing;
			buttonRow.addChild(addControllerButton, 1f);
			buttonRow.addChild(findButton, 1f);
			listLayout.setTop(buttonRow.asLayout());
			listLayout.center = itemTable;
			listLayout.asLayout();
			ConstraintLayout actionLayout = new ConstraintLayout(Layout.spacing * 4f);
			actionLayout.setTop(addActionButton);
			// searchField is stacked over the padded action list.
			actionLayout.center = new OverlayLayout(new PaddingLayout(actionList).asLayout(), searchField).asLayout();
			actionLayout.asLayout();
			mainLayout.addChild(listLayout, 0.7f);
			mainLayout.addChild(actionLayout, 0.3f);
			mainLayout.asLayout();
			mainLayout.onBounds(x, y, width, height);
			this.filterBy(selectedIndex.getValue());
		}
		private void filterBy(Integer index) {
			HighlightTable<TableRow<KeyedValue<Controller>>> table = itemTable;
			table.highlightMatching((row)-> isIndexEqual(index, row));
		}
		/**
		 * index must not be null, because == against the int key unboxes it.
		 */
		private static boolean isIndexEqual(Integer index, TableRow<KeyedValue<Controller>> row) {
			return (index == ((KeyedValue)row.item).key);
		}
	}

	/**
	 * OK handler of the Reset dialog. It strips controllers without a uid and clears the actions
	 * of the rest.
	 */
	static final class ButtonOptionsClick implements ClickListener {
		private final MidiControllerPage page;
		ButtonOptionsClick(MidiControllerPage page) { this.page = page; }
		@Override public final void onClick(int itemIndex) {
			page.removeUnused(itemIndex);
		}
	}

	/**
	 * Passes the New controller choice (0 Fader, 1 Rotary, 2 Button) to addControllerOfKind.
	 */
	static final class KindMenuClick implements ClickListener {
		private final AddMenuClick addMenuClick;
		private KindMenuClick(AddMenuClick addMenuClick) { this.addMenuClick = addMenuClick; }
		@Override public final void onClick(int clickIndex) {
			addMenuClick.addControllerOfKind(clickIndex);
		}
	}

	/**
	 * Edit or Delete for the action at listIndex of the selected controller. After a delete,
	 * notifying with this as sender refreshes the action list through SelectionListener.
	 */
	static final class ItemMenuClick implements ClickListener {
		private final EditMenuClick editClick;
		private final int listIndex;
		private ItemMenuClick(EditMenuClick editClick, int listIndex) { this.editClick = editClick; this.listIndex = listIndex; }
		@Override public final void onClick(int clickIndex) {
			final MidiControllerPage page = editClick.page;
			final Controller evnt = page.controllerSet.getEvent(page.selectedIndex.getValue().intValue());
			if (clickIndex == 0) {
				page.navigator.show(new ActionEditor(page.context, page.controllerSet.name, page.selectedIndex.getValue().intValue(), listIndex, evnt.getInputKind(), evnt.getOutputKind()));
			} else if (clickIndex == 1) {
				evnt.removeAction(listIndex);
				page.selectedIndex.notifyListeners(this, page.selectedIndex);
			}
		}
	}

	/**
	 * Menu for a controller without a uid. Duplicate rebuilds it from its saved state and appends
	 * "-copy" to the name; if the factory returns null, controller 0 opens instead. Edit opens the
	 * controller, and Delete removes it and rebuilds the page.
	 */
	static final class ActionCopyClick implements ClickListener {
		private final MidiControllerPage page;
		private final int itemIndex;
		private ActionCopyClick(MidiControllerPage page, int actionIndex) { this.page = page; this.itemIndex = actionIndex; }
		@Override public final void onClick(int actionIndex) {
			switch (actionIndex) {
				case 0: {
					final MidiDevice device = page.controllerSet;
					final Controller evnt = device.events.get(itemIndex);
					final ControllerFactory factory = new ControllerFactory(device.driver, device.port);
					Controller newEvent = factory.createFromState(evnt.saveState());
					int newIndex;
					if (newEvent == null) {// copy didn't work
						newIndex = 0;
					} else {
						newEvent.name = newEvent.name + "-copy";
						newIndex = device.addEvent(newEvent);
					}
					page.changeSelection(newIndex);
					break;
				}
				case 1: {
					page.changeSelection(itemIndex);
					break;
				}
				case 2: {//  delete
					page.controllerSet.removeEvent(itemIndex);
					page.finish();
					page.initialize();
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	/**
	 * Key 17 is the Reset entry registered in buildMenu; it asks for confirmation before
	 * ButtonOptionsClick runs removeUnused.
	 */
	@Override public final boolean consumeKey(int keyId) {
		if (keyId == 17) {
			DialogPanel dialog = new DialogPanel(navigator);
			dialog.setTitle("Remove all definitions?");
			dialog.setMessage("Do you want to remove all existing definitions from this device?");
			dialog.setOkButton("Yes", new ButtonOptionsClick(this));
			dialog.setCancelButton("No", null);
			dialog.attachRows();
			return true;
		}
		return false;
	}

	@Override final public void onColumnAction(int itemIndex, int columnIndex) {
	}

}
