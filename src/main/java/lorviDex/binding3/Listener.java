/*
 * Callback that receives the ChannelState whose data has just changed.
 */
package lorviDex.binding3;

public interface Listener {
	void onChanged(ChannelState data);
}
