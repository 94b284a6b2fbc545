/*
 * Holds a channel's title and display flags, which all start false.
 */
package lorviDex.flags;

public final class ChannelFlags {
	public String title;
	public boolean selected;
	public boolean muted;
	public boolean armed;
	public boolean soloed;

	public ChannelFlags(String title) {
		this.title = title;
	}
}
