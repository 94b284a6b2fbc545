package lorviDex.channelitems;

import lorviDex.setup.ChannelSetup;

import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

/**
 * Mute group and DCA assignment of a channel
 */
public final class GroupConfig extends GroupData {
	/**
	 * @param setup Setup builder
	 */
	public GroupConfig (final ChannelSetup setup) {
		// Mute and DCA default to 0 and are registered through onRemoved rather than onValue.
		mute = setup.target.connector.createInteger(setup.prefix + "/grp/mute", 0);
		setup.lookup.onRemoved(mute);

		dca = setup.target.connector.createInteger(setup.prefix + "/grp/dca", 0);
		setup.lookup.onRemoved(dca);
	}
}
