/*
 * Plain data for one mix-bus entry of a preset; loadPreset reads entries by id offset.
 */
package lorviDex.layer;

public final class LayerItemData {

	public lorviDex.mixbus.ChannelRef[] channels;
	public int channelId;
	public String name = "IDCA";
	
}
