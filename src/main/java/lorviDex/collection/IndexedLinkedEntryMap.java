/*
 * Adds a HashMap from key to node alongside the linked entries.
 */
package lorviDex.collection;

import java.util.HashMap;

public final class IndexedLinkedEntryMap<K, V> extends LinkedEntryMap<K, V> {
	public HashMap<K, LinkedEntryMap.Node<K, V>> index = new HashMap<>();
}
