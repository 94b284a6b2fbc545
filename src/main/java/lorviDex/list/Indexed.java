/*
 * Gives the list position that IndexedLists.setIndexed stores an object at.
 */
package lorviDex.list;

public interface Indexed {

	public int getIndex();
	
}
