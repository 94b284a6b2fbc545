/*
 * Immutable code and text pair that Node collects in its messages list.
 */
package lorviDex.tree;

public final class Message {
	public final int code;
	public final String text;
	
	public Message(int code, String text) {
		this.code = code;
		this.text = text;
	}
}
