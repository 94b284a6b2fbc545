package lorviDex.layer;

import java.util.ArrayList;
import java.util.List;

public final class LayerPreset {
	
	public List<LayerItemData> entries;
	public String name;
	public int[] itemIds;
	
	public LayerPreset() {
		this.entries = new ArrayList<LayerItemData>();
		this.name = "Layer";
	}
	
	/**
	 * This constructor ignores {@link LayerPreset#entries} and only addresses arrays of channel IDs.
	 */
	public LayerPreset(String name, int[] itemStrings) {
		// Preset IDs of 10000 and above read the entries list, which this constructor leaves null,
		// so the array should contain only channel IDs and -1.
		this.name = name;
		this.entries = null;
		this.itemIds = itemStrings;
	}
}
