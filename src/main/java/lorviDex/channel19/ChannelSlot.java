/*
 * Describes a channel's place in a layout: index keeps the starting position while position may
 * change, and slots start visible.
 */
package lorviDex.channel19;

public final class ChannelSlot {
	public final int index;
	public int position;
	public String label;
	public boolean visible;
	public boolean locked;
	public boolean isMain;
	public boolean routable;

	public ChannelSlot(int position) {
		this.visible = true;
		this.index = position;
		this.position = position;
	}
}
