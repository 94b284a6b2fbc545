/*
 * Supplies a title property for a given channel.
 */
package lorviDex.lists;

import lorviDex.channel.Channel;
import lorviDex.property.Property;

public interface TitleProvider {
	
	Property<String> titleFor(Channel item);
}
