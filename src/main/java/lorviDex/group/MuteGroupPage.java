/*
 * Supplies mute groups to the shared group page as page type 27. Only channels that have a mute
 * group property are listed. Items come from the renderer's meters array and expose the group's
 * label and a derived copy of it. Since no item has an id property, the editor hides its channel
 * selector on this page.
 */
package lorviDex.group;

import lorviDex.channel.Channel;
import lorviDex.group.ChannelGroups.GroupItem;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;

public final class MuteGroupPage extends GroupPage {
	
	public MuteGroupPage(FrameLoop resources) {
		super(resources, 27);
	}
	
	@Override
	public final boolean includeChannel(Channel c) {
		// Filtering out channels without a mute property keeps channelGroup from reading it on a
		// channel that lacks one.
		if (c.group!=null) {
			if (c.group.mute!=null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final Property<Integer> channelGroup(Channel chan) {
		return chan.group.mute;
	}

	@Override
	public final GroupItem[] items() {
		MuteGroup[] groups=settings.renderer.meters;
		int num=groups.length;
		GroupItem[] items=new GroupItem[num];
		// There is one item per entry in meters, in array order, so groupId indexes both arrays
		// alike.
		for (int i=0; i<num; i++) {
			MuteGroup mutegroup=groups[i];
			MuteGroupItem item=new MuteGroupItem(mutegroup);
			items[i]=item;
		}
		return items;
	}

	static final class MuteGroupItem implements GroupItem {

		private final MuteGroup mutegroup;
		
		MuteGroupItem(MuteGroup g) {
			mutegroup=g;
		}

		@Override
		public final Property<String> labelText() {
			return mutegroup.label.derive();
		}

		@Override
		public final Property<String> nameValue() {
			return mutegroup.label;
		}

		@Override
		public final Property<Integer> groupIdValue() {
			// With no id value the editor hides the channel selector and skips the colour picker.
			return null;
		}
	}

	@Override
	protected final String getTitle() {
		return "Mutegroup";
	}
}
