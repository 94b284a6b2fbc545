/*
 * Each entry becomes a SelectionRow with one check box per value, and every cell goes into one
 * scroll pane. A click reaches onResize with the row and value index; it writes that value string
 * to selectionSource, with this list as the cause, and then passes the value index to the click
 * listener. Changes coming from the property reach selectValue, which ignores changes this list
 * caused. It scrolls to the matching cell's flat index, or keeps the index for the next showOff if
 * there has been no layout yet.
 */
package lorviDex.lists;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.ChannelList;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.ScrollPaneImpl;
import lorviDex.toggles.CheckBoxView;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ResizeListener;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

// One row of toggles per ChannelList entry; a click sets the selection value.
//
public final class SelectionList extends SimpleContainer 
	implements ChangeListener, ResizeListener {
	
	private final ScrollPane renderer = new ScrollPaneImpl(navigator);
	private final List<SelectionRow> rows = new ArrayList<>();
	
	private int pendingIndex = -1;	// Scrolled to on the next layout
	
	public SelectionList(ActivityNavigator origin, ChannelList model, ClickListener clickListener) {
		super(origin);
		this.model = model; this.listener = clickListener;

		for (int i = 0; i < model.entries.size(); i++) {
			ChannelList.ChannelEntry entry = model.entries.get(i);
			
			SelectionRow child = new SelectionRow(origin, entry, this);
			// index lets the row report which entry it belongs to.
			child.index = i;
			
			// The row itself is never added as a child; its cells also go into the scroll pane,
			// and the row is kept only to lay them out.
			for (CheckBoxView item : child.cells)
				renderer.addChild(item);

			rows.add(child);
		}
		
		addChild(renderer);
	}

	/**
	 * onResize writes to this, so it has to be set before the first click.
	 */
	public Property<String> selectionSource;
	
	private final ClickListener listener;
	
	private final ChannelList model;

	@Override
	public final void dataChanged(Object valueRef, Object cause, Object newValue) {
		// valueRef holds the new selection string.
		selectValue( (String)valueRef, cause);
	}

	@Override
	public final void showOff() {
		
		float top = y;
		for (Component row : rows) {
			// Rows are separated by five spacings; for example, heights 40 and 60 with spacing 4
			// start at y and y + 60.
			row.onBounds(x, top, width, 1000);
			top += row.getPreferredSize().height + Layout.spacing*5;
		}
		
		renderer.onBounds(x, y, width, height);
		
		// A scroll requested before layout is applied once here, then cleared.
		int i = pendingIndex;
		if (i != -1) {
			renderer.scrollToIndex(i);
			pendingIndex = -1;
		}
	}
	
	@Override
	public final void onResize(int rowIndex, int value) {
		// value is an index into that entry's values list.
		String v = model.entries.get(rowIndex).values.get(value);
		// Passing this as the cause makes selectValue skip the echo.
		selectionSource.setValue(v, this);
		
		listener.onClick(value);
	}
	
	public final void selectValue(String v, Object cause) {
		if (cause == this) return;
		if (v == null) return;
		
		// flat counts cells over all entries in order, matching their order in the scroll pane;
		// for example, entries with 3 and 2 values put the second entry's first value at 3.
		int flat = 0;
		for (int i = 0; i < model.entries.size(); i++) {
			
			ChannelList.ChannelEntry entry = model.entries.get(i);
			for (int j = 0; j < entry.values.size(); j++) { 
				
				String jv = entry.values.get(j);
				// Only the first matching string is used; later duplicates are never reached.
				if (jv != null && jv.equals(v)) {
				
					// Width 0 means no layout yet, so the index waits in pendingIndex.
					if (width > 0)
						 renderer.scrollToIndex(flat);
					else pendingIndex = flat;
					
					return;
				}
				
				flat++;
			}
		}
	}
	
	// <CheckBoxView>.value3 = value index within the entry;
	//
	static final class SelectionRow extends SimpleContainer 
		implements ClickListener {
		
		int index; // within the model's entries
		private final ResizeListener owner;
		
		private final CheckBoxView[] cells;
		
		SelectionRow(ActivityNavigator origin, ChannelList.ChannelEntry entry, ResizeListener owner) { 
			super(origin);
			this.owner = owner;
			
			cells = new CheckBoxView[entry.values.size()];
			
			for (int i = 0; i < cells.length; i++) {
				CheckBoxView t = new CheckBoxView(origin, entry.values.get(i), "");
				t.setMarkEmphasis(true);
				// Only the mark shows; the text label is hidden.
				t.getLabel().setVisible(false);
				
				t.value3 = i;
				t.clickListener = this;
				
				cells[i] = t;
				addChild(t);
			}
		}

		@Override
		public final void onBounds(float tx, float ty, float width, float height) {
			
			WrapLayout wrap = new WrapLayout();
			for (CheckBoxView item : cells) wrap.addChild(item);
			
			wrap.onBounds(tx, ty, width, height);
			
			// The row takes the wrapped cells' preferred size, not the bounds it was given.
			this.position.width = wrap.getPreferredSize().width;
			this.position.height = wrap.getPreferredSize().height;
		}

		@Override
		public final ScrollableView createTarget() {
			return null; }
		
		@Override
		public final void onClick(int sender2) {
			// Forwards this row's entry index together with the clicked value's index.
			owner.onResize(index, sender2);
		}
	}
}
