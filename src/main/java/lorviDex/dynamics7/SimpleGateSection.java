/*
 * A gate section that uses the GateSection setup unchanged.
 */
package lorviDex.dynamics7;

import lorviDex.channel.Channel;
import lorviDex.setup.ChannelSetup;

public class SimpleGateSection extends GateSection {
	public SimpleGateSection(ChannelSetup setup, Channel channel) {
		super(setup, channel);
	}
}
