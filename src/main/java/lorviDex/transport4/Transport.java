/*
 * Base for transports; holds the listener that receives incoming data and close notices.
 */
package lorviDex.transport4;

public abstract class Transport implements PacketListener {
	public Transport() {}

	public abstract void write(byte[] sbuf);

	public static boolean verbose;

	public final void setListener(DatagramListener listener) {
		this.listener=listener;
	}
	protected DatagramListener listener;
}
