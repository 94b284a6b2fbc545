package lorviDex.channel;

/**
 * Mute display state of a channel or a send: 0 is muted, any other value is on. A status may be
 * linked to the one it follows (a send to its channel strip).
 */
public interface ChannelStatus {
	int getState();

	ChannelStatus getLinkedStatus();
}
