/*
 * Generic tree node whose children share the subtype T, with public display fields and a list of
 * Message entries; addChild, addMessage and clearMessages just act on the two lists.
 */
package lorviDex.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node holding messages and typed children.
 */

public class Node<T extends Node<T>> {
	public String name;
	public String label;
	public boolean visible, locked;
	public int width, height;
	public String tooltip;
	public boolean expanded;
	public int depth;
	public final List<Message> messages = new ArrayList<>();
	public final List<T> children = new ArrayList<>();
	public boolean hidden, dirty;
	
	public final void addChild(T t) {
		children.add(t);
	}

	public final void clearMessages() {
		messages.clear();
	}
	public final void addMessage(Message message) {
		messages.add(message);
	}
}
