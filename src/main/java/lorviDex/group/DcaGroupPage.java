/*
 * Supplies DCA groups to the shared group page as page type 28. Only channels that have a DCA
 * group property get a row, and that property holds the channel's membership. The items are the
 * channels that the mixer model's dcas selects from all channels, each wrapped so the editor sees
 * its name, a derived label and its colour field.
 */
package lorviDex.group;

import lorviDex.channel.Channel;
import lorviDex.group.ChannelGroups.GroupItem;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;

import java.util.List;

public final class DcaGroupPage extends GroupPage {
	
	public DcaGroupPage(FrameLoop resources) {
		super(resources, 28);
	}
	
	@Override
	public final boolean includeChannel(Channel c) {
		// Channels without this property are left out, which also keeps channelGroup from reading
		// the group of a channel that has none.
		if (c.group!=null) {
			Property<Integer> dcaGroupId=c.group.dca;
			return dcaGroupId != null;
		}
		return false;
	}

	@Override
	public final Property<Integer> channelGroup(Channel channel) {
		return channel.group.dca;
	}

	@Override
	public final GroupItem[] items() {
		MixerBase mixer=settings.renderer;
		Channel[] arr=mixer.channels;
		// Each channel picked from the full channel array becomes one item, in list order.
		List<Channel> list=mixer.model.dcas.selectRange(arr);
		int size=list.size();
		GroupItem[] items=new GroupItem[size];
		for (int i=0; i<size; i++) {
			Channel c=list.get(i);
			items[i]=new DcaItem(c);
		}
		return items;
	}

	static final class DcaItem implements GroupItem {

		private final Channel channel;
		
		DcaItem(Channel c) {
			channel=c;
		}

		@Override
		public final Property<String> labelText() {
			return channel.config.nameField.derive();
		}

		@Override
		public final Property<String> nameValue() {
			return channel.config.nameField;
		}

		@Override
		public final Property<Integer> groupIdValue() {
			// The colour field acts as the id value, so the editor binds it to the channel
			// selector and its colour picker.
			return channel.config.colorField;
		}
	}

	@Override
	protected final String getTitle() {
		return "DCA";
	}
}
