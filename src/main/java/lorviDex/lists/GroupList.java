/*
 * For each channel group the mixer model reports, builds a header label and one selector per
 * channel of that group found in the given channels, skips groups with none, and places everything
 * in a scroll pane. Titles come from the TitleProvider passed in, or else from this list, which
 * derives them from each channel's name. updateStates rebinds each selector to the selection
 * property at its value3 index. showOff stacks the groups vertically before sizing the scroll
 * pane, and pointer hits are refused here.
 */
package lorviDex.lists;

import lorviDex.channel13.CheckBox;
import lorviDex.channel13.SourceSelector;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.ScrollPaneImpl;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

// Channels listed under their group headers, in a scroll pane.
//
public final class GroupList extends SimpleContainer implements TitleProvider {
	
	private final ScrollPane renderer = new ScrollPaneImpl(navigator);
	public final List<GroupRow> groups = new ArrayList<GroupRow>();
	
	/**
	 * Source of channel titles; it is never null because every constructor falls back to this.
	 */
	private final TitleProvider owner;
	
	public GroupList(ActivityNavigator origin, MixerBase<?> mixer) {
		super(origin);
		
		owner = this;
		
		addChild(renderer);
		// This form lists all of the mixer's channels.
		buildGroups(mixer, mixer.channels);
	}
	
	public GroupList(ActivityNavigator origin, MixerBase<?> mixer, Channel[] channels) {
		this(origin, mixer, channels, null);
	}
	
	/**
	 * A null owner makes this list supply the titles itself.
	 */
	public GroupList(ActivityNavigator origin, MixerBase<?> mixer, Channel[] channels, TitleProvider owner) {
		super(origin);
		
		// Fallback to default
		this.owner = owner != null? owner : this;
		
		addChild(renderer);
		buildGroups(mixer, channels);
	}
	
	private void buildGroups(MixerBase<?> mixer, Channel[] channels) {
		for (ChannelGroup channelGroup : mixer.model.getChannelTypes()) {
			
			// selectRange picks this group's channels from the array; an empty result adds no
			// header.
			List<Channel> items = channelGroup.selectRange(channels);
			if (items.size() == 0) continue;
			
			GroupRow group = new GroupRow(navigator, items, channelGroup, owner);
			// The header and selectors, already children of the row, are also added to the scroll
			// pane, which holds and scrolls them, while the row only sets their bounds.
			renderer.addChild(group.header);
			
			for (CheckBox i : group.items) 
				renderer.addChild(i);
			
			groups.add(group);
		}
	}

	@Override
	public final Property<String> titleFor(Channel item) {
		return item.getName().derive();
	}
	
	/**
	 * selDesc is indexed by each selector's value3, so it must cover every index used by any
	 * group.
	 */
	public final void updateStates(Property<Boolean>[] selDesc) {
		for (GroupRow group : groups) {
			group.updateItems( selDesc );
		}
	}
	
	@Override
	public final void dispose() {
		renderer.dispose();
	}
	
	@Override
	public final void showOff() {
		
		// Each group gets a nominal height of 1000 and is stacked by its preferred height; for
		// example, heights 60 and 80 with spacing 8 start at y and y + 68.
		float top = y;
		for (GroupRow group : groups) {
			
			group.onBounds(x, top, width, 1000);
			top += group.getPreferredSize().height + Layout.spacing;
		}

		renderer.onBounds(x, y, width, height);
	}
	
	@Override
	public final boolean hit(float tx, float ty, int pKey) { 
		// Refuses every press, so this container never starts a drag itself.
		return false; }
	
	@Override
	public final void moveTo(float tx, float ty) {}
	
	@Override
	public final void endDrag(float tx, float ty) {}
	
	// Each item's value3 is the group's offset plus its index in the group.
	//
	public static final class GroupRow extends SimpleContainer {
		
		final Label header;
		public final CheckBox[] items;
		
		GroupRow(ActivityNavigator origin, List<Channel> channels, ChannelGroup channelGroup, TitleProvider owner) {
			super(origin);
			
			header = new Label(origin, channelGroup.name, 1);
			addChild(header);
			
			items = new CheckBox[ channels.size() ];
			
			for (int i = 0; i < channels.size(); i++) {
			
				Channel c = channels.get(i);
				
				// Each selector takes its colour from the channel config and its text from the
				// owner's title property.
				SourceSelector t = new SourceSelector(origin, "");
				t.setSource(c.config.colorField);
				t.bindLabel( owner.titleFor(c) );
				
				// Example: a group starting at 4 gives its third channel (i = 2) value3 6.
				t.value3 = channelGroup.start + i;
				addChild(t);
				
				items[i] = t;
			}
		}
		
		final void updateItems(Property<Boolean>[] selDesc) {
			
			for (CheckBox i : items)
				i.bindState( selDesc[ i.value3 ] );
		}
		
		@Override
		public final void onBounds(float tx, float ty, float width, float height) {
			
			// The header goes on top and the wrapped selectors in the centre; the layout is
			// rebuilt on every bounds call.
			ConstraintLayout c = new ConstraintLayout(Layout.spacing);
			
			c.setTop(header);
			
			WrapLayout wrap = new WrapLayout();
			
			for (CheckBox i : items)
				wrap.addChild(i);
			
			c.center = wrap.asLayout();
			c.asLayout();
			
			c.onBounds(tx, ty, width, height);
			
			this.position.width = c.getPreferredSize().width;
			// The stored height is measured from the content, not taken from the height passed in;
			// for example, wrap 120, header 20 and spacing 8 give 148.
			this.position.height = wrap.getPreferredSize().height + header.getPreferredSize().height + Layout.spacing;
		}

		@Override
		public final ScrollableView createTarget() { 
			// The row has no scroll target of its own.
			return null; }
	}
}
