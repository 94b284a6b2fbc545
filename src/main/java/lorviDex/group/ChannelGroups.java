/*
 * Defines how a group page finds each channel's group property and the items whose label, name and
 * id it edits.
 */
package lorviDex.group;

import lorviDex.channel.Channel;
import lorviDex.property.Property;

public final class ChannelGroups {
	
	public interface GroupSource {
		
		public Property<Integer> channelGroup(Channel ch);
		
		public GroupItem[] items();
	}

   public interface GroupItem {
		
		public Property<String> labelText();
		
		public Property<String> nameValue();
		
		public Property<Integer> groupIdValue();
   }

}
