package lorviDex.model2;

public class ItemRecord {

	/**
	 * Item's displayed name
	 */
	public String name;

	/**
	 * Item's timestamp, -1 if not set
	 */
	public long timestamp = -1;


	@Override
	public String toString() {
		return name + " (" + timestamp + ')';
	}
}
