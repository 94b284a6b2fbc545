/*
 * Provides the shared setup page for channel groups. Subclasses supply the title, the channel
 * filter, each channel's group property and the group items. A single groupId property selects the
 * group being edited and is saved as groupID. Its listeners are this page, which updates the
 * subtitle, the item list and the GroupEditor. The editor rebinds its checkbox grid, name editor
 * and channel selector when groupId changes. The grid shows one bit of each channel's group value
 * per group. The Reset menu entry, after a confirmation dialog, clears every checkbox in the grid.
 */
package lorviDex.group;

import lorviDex.activity.Activity2;
import lorviDex.binding2.BitFlagBinding;
import lorviDex.channel.Channel;
import lorviDex.channel13.BoundChannelStrip;
import lorviDex.channel13.CheckBox;
import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.lists.GroupList;
import lorviDex.lists.GroupList.GroupRow;
import lorviDex.group.ChannelGroups.GroupItem;
import lorviDex.group.ChannelGroups.GroupSource;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.widgets.ItemList;
import lorviDex.widgets.ItemSpec;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.ChannelFilter;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.ui2.ColorSelectPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

public abstract class GroupPage extends Activity2 implements ChangeListener, ChannelFilter, GroupSource {
	
	/**
	 * Starts at 0 and indexes the items array. The page, the item list and the editor all listen
	 * to it.
	 */
	private final Property<Integer> groupId;
	private GroupEditor editor;
	
	static final class GroupEditor extends SimpleContainer implements ChangeListener, ClickListener {
		
		private final BoundChannelStrip channelSelector;
		private final Label nameField;
		private final GroupSource groupSource;
		private final Channel[] channelSources;
		final GroupList channelGrid;
		private final TextInputControl nameEditor;
		private final GroupItem[] items;
		private GroupItem selectedItem;
		final ItemList groupList;
		/**
		 * The page sets this before the first selectItem, and dispose unregisters from it.
		 */
		Property<Integer> groupIdValue;
		
		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			// The new group index arrives as data. The old bindings are disposed before selectItem
			// binds the widgets to the new group.
			Integer num=(Integer)data;
			channelSelector.dispose();
			channelGrid.dispose();
			nameEditor.dispose();
			selectItem(num.intValue());
		}
		

		public GroupEditor(ActivityNavigator navigator, String name, ChannelFilter filter, GroupSource source) {
			super(navigator);
			ItemList list=new ItemList(navigator);
			groupList=list;
			BoundChannelStrip bcs = new BoundChannelStrip(navigator, 0);
			channelSelector=bcs;
			Label label = new Label(navigator, "Name:");
			nameField=label;
			// Clicks on the channel selector come back to onClick, which opens the colour picker.
			bcs.clickListener=this;
			groupSource=source;
			MixerBase mixer=session.renderer;
			// Only channels accepted by the filter get a grid row, so the source's channelGroup is
			// called for those alone.
			channelSources=mixer.filterChannels(filter);
			channelGrid=new GroupList(navigator, mixer, channelSources);
			TextInputControl input=new TextInputControl(navigator, name+" name");
			nameEditor=input;
			GroupItem[] groupItems = groupSource.items();
			items=groupItems;
			int count=groupItems.length;
			ItemSpec[] specs = new ItemSpec[count];
			for (int i=0; i<count; i++) {
				GroupItem item=items[i];
				// Each spec carries the item's position as its first argument, matching the
				// groupId values that select it.
				ItemSpec spec=new ItemSpec(i, item.labelText());
				specs[i] = spec;
			}
			groupList.setSpecs(specs);
			addChild(channelSelector);
			addChild(nameEditor);
			addChild(nameField);
			addChild(channelGrid);
			addChild(groupList);
		}

		@Override
		public final void dispose() {
			super.dispose();
			// After disposal, groupId changes no longer reach this editor.
			groupIdValue.removeListener(this);
		}

		final void selectItem(int value) {
			int length=channelSources.length;
			Property[] states = new Property[length];
			// For value 2 each binding uses mask 1<<2 = 4, so checkbox i reflects bit 2 of channel
			// i's group property. value must also be a valid index into items, or the read below
			// throws.
			for (int i=0; i<length; i++) {
			 	Property<Integer> prop=groupSource.channelGroup(channelSources[i]);
				// each group is one bit of the channel's group mask
				states[i] = new BitFlagBinding(prop, 1<<value);
			}
			channelGrid.updateStates(states);
			GroupItem selected=items[value];
			selectedItem=selected;
			Property<String> name=selected.nameValue();
			nameEditor.bindTextSource(name);
			Property<Integer> groupIdProp=selectedItem.groupIdValue();
			// Mute group items return null here, so the selector is hidden and showOff leaves it
			// out of the row.
			if (groupIdProp==null) {
				channelSelector.setVisible(false);
				return;
			}
			MixerBase mixer=session.renderer;
			// Binds the selector to the item's id property and passes the mixer model's ports as
			// its source.
			channelSelector.setIndexSource(groupIdProp, mixer.model.ports);
		}

		@Override
		public final void showOff() {
			// The item list and a row holding the selector, label and name editor stack at the
			// top, and the channel grid fills the centre of the editor's bounds.
			ConstraintLayout frame=new ConstraintLayout(Layout.DEFAULT);
			LinearLayout column=new LinearLayout2(0, Layout.DEFAULT);
			column.crossAlign=1;
			column.addChild(groupList);
			LinearLayout row=new SpreadLayout(0, Layout.DEFAULT);
			if (channelSelector.visible) {
				row.addChild(channelSelector);
			}
			row.addChild(nameField);
			row.addChild(nameEditor);
			column.addChild(row.asLayout());
			frame.setTop(column.asLayout());
			frame.center=channelGrid;
			frame.asLayout().onBounds(x, y, width, height);
		}

		@Override
		public final void onClick(int scrollOffset) {
			// The picker writes straight into the selected item's id property.
			ColorSelectPanel panel=new ColorSelectPanel(navigator);
			GroupItem selected=selectedItem;
			Property<Integer> prop=selected.groupIdValue();
			panel.colorTarget=prop;
			panel.attachRows();
		}
	}
	
	public GroupPage(FrameLoop resources, int pageType) {
		super(resources, pageType);
		// The page listens to its own groupId so the subtitle follows each change.
		Property<Integer> value=BaseProperty.createValue(Integer.valueOf(0));
		groupId=value;
		value.addListener(this);
	}

	public final void setGroupId(int id) {
		groupId.setValue(Integer.valueOf(id), this);
	}
	
	protected abstract String getTitle();

	@Override
	public final int defaultMode() {
		return 0;
	}

	@Override
	public final void loadState(ConfigGroup grp) {
		Property<Integer> prop=groupId;
		int id=prop.getValue().intValue();
		// A saved groupID replaces the current value, and setValue notifies the listeners
		// registered so far.
		id=grp.removeInt("groupID", id);
		prop.setValue(Integer.valueOf(id), this);
	}

	@Override
	public final void initialize() {
		navigator.showMessage(getTitle()+" setup");
		updateTitle();
		// The editor is built once and reused. Later entries only rewire groupId and reselect the
		// group.
		if (editor==null) {
			editor=new GroupEditor(navigator, getTitle(), this, this);
		}
		GroupEditor groupEditor=editor;
		groupEditor.groupIdValue=groupId;
		ItemList list=groupEditor.groupList;
		list.selection=groupId;
		groupId.addListener(list);
		list.updateSelection();
		groupId.addListener(groupEditor);
		int selection=groupId.getValue().intValue();
		// The current group is selected here so the grid and name editor are bound before the
		// screen is shown.
		groupEditor.selectItem(selection);
		navigator.showScreen(editor);
	}

	@Override
	public final void buildMenu(MenuGroup grp) {
		// Action 17 registered here is the one consumeKey answers with a confirmation dialog.
		grp.addEntry(17, "Reset", 5, 0);
	}

	@Override
	public final boolean consumeKey(int action) {
		if (action==17) {
			ActivityNavigator nav=navigator;
			String text="Reset this "+getTitle()+"?";
			DialogPanel dialog=new DialogPanel(nav, text);
			dialog.setTitle("Reset");
			GroupPage page=this;
			dialog.setOkButton("Yes", i->page.resetGroup(i));
			dialog.setCancelButton("No", null);
			dialog.attachRows();
			return true;
		}
		return false;
	}

	private void resetGroup(int i) {
		GroupEditor groupEditor=editor;
		// Every checkbox in every row is set to false, with the row passed as the origin of the
		// change.
		for (GroupRow row : groupEditor.channelGrid.groups) {
			CheckBox[] checkBoxes=row.items;
			for (CheckBox checkbox : checkBoxes) {
				checkbox.onChanged().setValue(Boolean.FALSE, row);
			}
		}
	}

	@Override
	public final void finish() {
		GroupEditor groupEditor=editor;
		if (groupEditor!=null) groupEditor.dispose();
	}

	@Override
	public final void saveState(ConfigGroup grp) {
		int id=groupId.getValue().intValue();
		grp.putInt("groupID", id);
	}

	private void updateTitle() {
		Property<Integer> prop=groupId;
		int i=prop.getValue().intValue();
		String title=getTitle();
		// Numbering is one-based: groupId 0 on the DCA page shows "DCA 1".
		String text=title+" "+(i+1);
		navigator.showError(text);
	}

	@Override
	public void dataChanged(Object data,Object source, Object origin) {
		ActivityNavigator nav=navigator;
		// The title is updated only once the page has a navigator.
		if (nav!=null) {
			updateTitle();
		}
	}
}
