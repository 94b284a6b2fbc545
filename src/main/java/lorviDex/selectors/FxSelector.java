/*
 * Shows and edits which effect a mixer channel's FX slot uses, and shows the selected module's tag
 * in the mark caption beside its name. bindRack ties the selector to an integer parameter and to
 * the channel's module list. A click goes to the external listener with the slot index.
 * onIndexChanged opens FxRackView: the channel's modules are sorted into fixed categories, the
 * category list drives the FX list, and clicking an FX row writes that module's key into the
 * parameter and closes the view. FxItem is the row widget, and RackSelector uses it too.
 */
package lorviDex.selectors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lorviDex.channel13.CheckableLabel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.model.ChannelState;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.module.ModuleGroup;
import lorviDex.module.ModuleItem;
import lorviDex.module.ModuleRegistry;
import lorviDex.layout3.WeightedLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.view2.Caption;
import lorviDex.toggles.CheckBoxView;
import lorviDex.on.SelectableItemList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ui2.TitledPanel;
import lorviDex.util3.KeyedValue;
import lorviDex.panel2.Panel;

public final class FxSelector extends SelectorBase<CheckBoxView> {
	private ModuleRegistry<?> rack;
	private ChannelState channel;
	/**
	 * When set, this receives the slot index on each click; when it is null, a click does nothing.
	 */
	public ClickListener listener;
	public int index;

	public FxSelector(ActivityNavigator ctx) {
		super(ctx, "", new CheckBoxView(ctx, -1, ""));
		this.content.setMarkEmphasis(false);
		this.content.setContextMenuVisible(true);
	}

	/**
	 * Call this before openPopup, which reads channel and rack. The options come from the channel
	 * owner's list for this channel index, so they must be ModuleItems for the cast in selectItem
	 * to hold.
	 */
	public final void bindRack(Property<Integer> param, ChannelState channel, ModuleRegistry<?> rack) {
		super.bindOptions(param, channel.owner.itemsAt(channel.index));
		this.channel = channel;
		this.rack = rack;
	}

	@Override
	public final void showOff() {
		super.showOff();
		Label label = this.content.getLabel();
		Caption caption = this.content.mark;
		// Keeps the caption's own y and height but matches the label's horizontal extent, so the
		// tag sits over the name.
		caption.onBounds(label.x, caption.y, label.width, caption.height);
	}

	@Override
	public final void onClick(int pressType) {
		if (this.listener != null) {
			this.listener.onClick(this.index);
		}
	}

	@Override
	public final void onIndexChanged(int dir) {
		// Opens the category popup through the base click handler when items are set; the index
		// argument is not used there.
		super.onClick(this.index);
	}

	@Override
	protected final KeyedValue<String> selectItem(int idx) {
		// The base call maps the value and updates the label. A null result means no option
		// matched, and the caption keeps its old text.
		KeyedValue<String> item = super.selectItem(idx);
		if (item == null) {
			return null;
		}
		CheckBoxView checkBox = this.content;
		String text = ((ModuleItem) item).tag;
		checkBox.mark.setText(text);
		return item;
	}

	@Override
	protected final void openPopup(int selectedIndex) {
		// Without a bound parameter the popup has nothing to write to.
		if (this.parameter == null) {
			return;
		}
		ModuleRegistry<?> rack = this.rack;
		int channelIndex = this.channel.index;
		// Insertion order fixes the category order in the popup. A module whose description
		// matches none of these eleven names goes into no category, so it cannot be picked here.
		LinkedHashMap<String, ModuleGroup> categories = new LinkedHashMap();
		categories.put("Reverb", new ModuleGroup("Reverb"));
		categories.put("Delay", new ModuleGroup("Delay"));
		categories.put("Distortion", new ModuleGroup("Distortion"));
		categories.put("Dynamics", new ModuleGroup("Dynamics"));
		categories.put("EQ", new ModuleGroup("EQ"));
		categories.put("Modulation", new ModuleGroup("Modulation"));
		categories.put("Pitch", new ModuleGroup("Pitch"));
		categories.put("Spartial", new ModuleGroup("Spartial"));
		categories.put("Filter", new ModuleGroup("Filter"));
		categories.put("Guitar", new ModuleGroup("Guitar"));
		categories.put("Misc", new ModuleGroup("Misc"));
		for (ModuleItem moduleItem : rack.itemsAt(channelIndex)) {
			ModuleGroup group = categories.get(moduleItem.description);
			if (group == null) continue;
			group.items.add(moduleItem);
		}
		// only categories that contain at least one effect are offered
		ArrayList<ModuleGroup> categoryList = new ArrayList();
		for (ModuleGroup group : categories.values()) {
			if (group.items.size() == 0) continue;
			categoryList.add(group);
		}
		// If every category is empty, the list is empty too, and addOptions neither finds a
		// selection nor fills the FX list.
		FxRackView overlay = new FxRackView(this.navigator, categoryList);
		// Channel indexes are zero-based, so channel index 0 is titled FX Rack 1.
		overlay.setTitle("FX Rack " + (this.channel.index + 1));
		overlay.addOptions(this.parameter);
		overlay.attachRows();
	}

	/**
	 * Two-column picker. categoryIndex is the selection model of the category list and this view
	 * listens to it, so a category change rebuilds the FX list, whose clicks come back to onClick.
	 */
	static final class FxRackView extends TitledPanel implements ChangeListener, ClickListener {
		private final List<ModuleGroup> categories;
		private final Property<Integer> categoryIndex = BaseProperty.createValue(Integer.valueOf(0));
		private Property<Integer> selection;
		private final Panel categoryHeader;
		private final Panel fxHeader;
		private final Label categoryLabel;
		private final Label fxLabel;
		private final SelectableItemList categoryList;
		private final SelectableItemList fxList;

		@Override
		public final void dataChanged(Object val, Object src, Object arg) {
			// Disposes the old rows before clearing the list, then adds one FxItem for each module
			// of the chosen category.
			int category = ((Integer) val).intValue();
			for (CheckableLabel item : this.fxList.getItems()) {
				item.dispose();
			}
			this.fxList.clearItems();
			List<ModuleItem> items = this.categories.get(category).items;
			for (ModuleItem item : items) {
				this.fxList.appendItem(new FxItem(this.navigator, item));
			}
			// A zero width means no layout has happened yet, and the first layout places the rows,
			// so only a list that is already laid out is laid out again here.
			if (this.fxList.width != 0.0f) {
				this.fxList.onBounds(this.fxList.x, this.fxList.y, this.fxList.width, this.fxList.height);
			}
		}

		public FxRackView(ActivityNavigator context, List<ModuleGroup> categories) {
			super(context);
			this.categoryHeader = new Panel(this.navigator);
			this.fxHeader = new Panel(this.navigator);
			this.categoryLabel = new Label(this.navigator, "Category");
			this.fxLabel = new Label(this.navigator, "FX");
			this.categoryList = new SelectableItemList(this.navigator);
			this.fxList = new SelectableItemList(this.navigator);
			this.categories = categories;
			this.addChild(this.categoryHeader);
			this.addChild(this.fxHeader);
			this.addChild(this.categoryList);
			this.addChild(this.fxList);
			this.addChild(this.categoryLabel);
			this.addChild(this.fxLabel);
			for (ModuleGroup group : categories) {
				this.categoryList.addItem(group.name);
			}
			this.categoryList.setSelectionModel(this.categoryIndex);
			this.categoryIndex.addListener(this);
			this.fxList.clickListener = this;
		}

		public final void addOptions(Property<Integer> selection) {
			this.selection = selection;
			// Selects the category that holds the module whose key equals the current value, and
			// relies on the categoryIndex listener to fill the FX list. If no module matches,
			// category 0 stays selected and its rows are filled directly.
			int selectedIndex = selection.getValue().intValue();
			for (int i = 0; i < this.categories.size(); ++i) {
				for (ModuleItem moduleItem : this.categories.get(i).items) {
					if (moduleItem.key != selectedIndex) continue;
					this.categoryIndex.setValue(Integer.valueOf(i), null);
					return;
				}
			}
			if (!this.categories.isEmpty()) {
				this.dataChanged(this.categoryIndex.getValue(), null, null);
			}
		}

		@Override
		public final void layoutContent(float x, float y, float width, float height) {
			// Weights 0.7 and 1.0 give categories about 41% of the width and effects about 59%.
			// Each column stacks its label, header bar and list.
			WeightedLayout layout = new WeightedLayout(1);
			ScaffoldLayout scaffoldLayout = new ScaffoldLayout(this.categoryLabel, this.categoryHeader, this.categoryList);
			scaffoldLayout.spacing = 1;
			layout.addChild(scaffoldLayout.asLayout(), 0.7f);
			ScaffoldLayout scaffoldLayout2 = new ScaffoldLayout(this.fxLabel, this.fxHeader, this.fxList);
			scaffoldLayout2.spacing = 1;
			layout.addChild(scaffoldLayout2.asLayout(), 1.0f);
			layout.asLayout().onBounds(x, y, width, height);
		}

		@Override
		public final void onClick(int pressType) {
			// pressType is the clicked row's index in the current category, in the order
			// dataChanged added the rows. The parameter change carries this view as its source,
			// and the popup closes afterwards.
			Integer category = this.categoryIndex.getValue();
			List<ModuleItem> items = this.categories.get(category).items;
			ModuleItem item = items.get(pressType);
			this.selection.setValue(Integer.valueOf(item.key), this);
			this.dismiss();
		}

		@Override
		public final float computeHeight(float maxHeight) {
			// The popup takes 80% of the available height; 500 gives 400.
			return maxHeight * 0.8f;
		}
	}

	public static final class FxItem extends CheckBoxView {
		public FxItem(ActivityNavigator context, String id, String label) {
			super(context, id, label);
			this.setMarkEmphasis(false);
			// Rows are 1.4 text sizes tall; a text size of 20 gives 28.
			this.position.height = Layout.textSize * 1.4f;
		}

		public FxItem(ActivityNavigator context, ModuleItem module) {
			// The module tag becomes the row's first argument and its value becomes the visible
			// label.
			this(context, module.tag, module.value);
		}
	}
}
