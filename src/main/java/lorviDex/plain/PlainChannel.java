/*
 * A Channel that always reports it is not an input, even when ChannelBuilder creates it for an
 * input strip.
 */
package lorviDex.plain;

import lorviDex.channel.Channel;

public class PlainChannel extends Channel {
	@Override
	public boolean isInput()
	{
		return false;
	}
}
