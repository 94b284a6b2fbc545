/*
 * Sink for outgoing byte messages; transports queue whatever they accept for sending.
 */
package lorviDex.transport4;

public interface PacketListener {
	void accept(byte[] bytes);
}
