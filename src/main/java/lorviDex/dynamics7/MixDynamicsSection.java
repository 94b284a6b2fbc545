/*
 * Adds a mix float property under the prefix's /dyn/mix key, defaulting to 1, always registered
 * with live set to true.
 */
package lorviDex.dynamics7;

import lorviDex.setup.ChannelSetup;
import lorviDex.channel.Channel;

public class MixDynamicsSection extends DynamicsSection {
	public MixDynamicsSection(ChannelSetup setup, Channel channel, boolean filterSource) {
		super(setup, channel, filterSource);
		
		mix = setup.target.connector.createFloat(setup.prefix + "/dyn/mix", 1F, setup.context.mixConverter);
		setup.lookup.onValue(mix, true);
	}

}
