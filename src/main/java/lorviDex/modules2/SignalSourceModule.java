/*
 * A two-list picker: the left list names the groups in sources, and the right list shows the items
 * of the selected group. Picking a group writes sourceIndex, and SourceListener then rebuilds the
 * right list and marks the item whose id equals onSourceChange's value. Clicking an item writes
 * the group id to onSignalChange when set and the item id to onSourceChange, then dismisses the
 * panel. Incoming changes go through selectSource, which picks the group and ignores updates this
 * panel sent itself.
 */
package lorviDex.modules2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.items.ItemRow;
import lorviDex.on.SelectableItemList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selection.GroupList;
import lorviDex.ui2.TitledPanel;

public final class SignalSourceModule extends TitledPanel implements ChangeListener, ClickListener {
	private final GroupList sources;
	private final SelectableItemList sourcePad = new SelectableItemList(navigator);
	private final SelectableItemList outputPad = new SelectableItemList(navigator);
	/**
	 * SourceListener and onClick use this without a null check, so it must be set before a group
	 * is picked or an item clicked.
	 */
	public Property<Integer> onSourceChange;
	public Property<Integer> onSignalChange;
	/**
	 * Index into sources of the group shown in the right list; it starts at 0.
	 */
	private final Property<Integer> sourceIndex = BaseProperty.createValue(0);

	@Override
	public final void dataChanged(Object value, Object sender, Object origin) {
		// The value is taken as the selected id. sender lets the panel skip its own updates.
		selectSource((Integer) value, sender);
	}

	public SignalSourceModule(ActivityNavigator context, GroupList sources) {
		super(context);
		this.sources = sources;
		setTitle("Signal Source");
		addChild(sourcePad);
		addChild(outputPad);
		outputPad.clickListener = this;
		sourcePad.setSelectionModel(sourceIndex);

		for (var g : sources)
			sourcePad.addItem(g.name);

		sourceIndex.addListener(new SourceListener());
	}

	@Override
	public final void dispose() {
		super.dispose();
		// Detaches from whichever of the two properties is set.
		if (onSourceChange != null)
			onSourceChange.removeListener(this);
		if (onSignalChange != null)
			onSignalChange.removeListener(this);
	}

	@Override
	public final void layoutContent(float x, float y, float maxWidth, float maxHeight) {
		var layout = new SpreadLayout(2, Layout.fillSize);
		layout.crossAlign = 1;
		layout.addChild(sourcePad);
		layout.addChild(outputPad);
		layout.asLayout().onBounds(x, y, maxWidth, maxHeight);
	}

	@Override
	public final void onClick(int index) {
		var sourceIndex = this.sourceIndex.getValue();
		var g = sources.get(sourceIndex);
		// index is the clicked row, and SourceListener adds rows in g.items order, so the row maps
		// straight to the item.
		var item = g.items.get(index);

		if (this.onSignalChange != null)
			onSignalChange.setValue(g.groupId, this);

		onSourceChange.setValue(item.itemId, this);
		dismiss();
	}

	final class SourceListener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object sender, Object origin) {
			var sourceIndex = (Integer) value;
			outputPad.clearItems();
			var g = sources.get(sourceIndex);
			int selectedId = onSourceChange.getValue();
			var index = 0;
			for (var s : g.items) {
				var view = new ItemRow(navigator);
				view.bind(s, -1);

				outputPad.appendItem(view);

				// index counts rows, so a match on the third item selects row 2.
				if (s.itemId == selectedId)
					outputPad.selectItem(index);
				++index;
			}
		}
	}

	// selects the group matching the signal id, or else every group that contains the selected item
	public final void selectSource(Integer selected, Object sourceData) {
		if (sourceData == this)
			return;

		if (onSignalChange != null) {
			var groupId = onSignalChange.getValue();
			for (var i = 0; i < sources.size(); ++i) {
				var g = sources.get(i);
				if (g.groupId == groupId) {
					// Setting sourceIndex triggers SourceListener, which rebuilds the right list
					// for group i.
					sourceIndex.setValue(i, this);
					break;
				}
			}
		}
		else {
			for (var i = 0; i < sources.size(); ++i) {
				var g = sources.get(i);
				for (var j = 0; j < g.items.size(); ++j) {
					var s = g.items.get(j);
					var itemId = s.itemId;
					if (itemId == selected) {
						sourceIndex.setValue(i, this);
						break;
					}
				}
			}
		}
	}

}
