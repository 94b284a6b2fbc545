package lorviDex.protocol;

import lorviDex.util3.Formats;

/**
 * Atlas region names of the channel icons, one per icon number
 */
public final class ChannelNames {
	private ChannelNames () {}

	/**
	 * Icon number 5 gives "x32_ch_05".
	 */
	public static String label (int index) {
		return "x32_ch_" + Formats.twoDigits(index);
	}
}
