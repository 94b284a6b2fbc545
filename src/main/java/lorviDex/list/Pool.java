/*
 * Creates the filler objects that IndexedLists.setIndexed appends when a list must grow.
 */
package lorviDex.list;

public interface Pool<T extends Indexed> {

	public T create();
	
	public void reset(T data);
	
}
