/*
 * Adds a boolean auto-time property under the prefix's /dyn/auto key to the mix dynamics controls,
 * always registered with live set to true.
 */
package lorviDex.dynamics7;

import lorviDex.setup.ChannelSetup;
import lorviDex.channel.Channel;

public class AutoDynamicsSection extends MixDynamicsSection {
	public AutoDynamicsSection(ChannelSetup setup, Channel channel, boolean filterSource) {
		super(setup, channel, filterSource);
		
		// Event 14 or 15 in DynamicsSection.itemParsed fills this property, depending on whether
		// the key filter has a source.
		autoTime = setup.target.connector.createBoolean(setup.prefix + "/dyn/auto", false);
		setup.lookup.onValue(autoTime, true);
	}

}
