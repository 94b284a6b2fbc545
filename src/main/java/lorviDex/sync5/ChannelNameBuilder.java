package lorviDex.sync5;

import lorviDex.channel17.Channel;
import lorviDex.settings.GldSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects channel entries together with the settings they are built from.
 */
public final class ChannelNameBuilder {

	/**
	 * The collected channel entries.
	 */
	final List<Channel> entries;

	/**
	 * Settings the channel entries are built from.
	 */
	final GldSettings context;

	/**
	 * Starts with an empty, mutable list, which DataSync appends to directly.
	 */
	public ChannelNameBuilder(GldSettings context) {
		//init
		this.entries = new ArrayList<Channel>();
		
		//reference
		this.context = context;
	}

}
