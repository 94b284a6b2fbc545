package lorviDex.layer;

import lorviDex.channel.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.node.Item;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;

import java.util.List;

/**
 * Ordered collection of items making up one mixer layer.
 */
public interface Layer {
	
	/**
	 * Loads the layer's name and items from a configuration group.
	 */
	void loadItems(ConfigGroup preset, MixerBase<?> mixer);

	/**
	 * Return the layer's name.
	 */
	String getName();
	
	void addItem(Item item);
	
	/**
	 * True while fewer than the layer's item limit are held.
	 */
	boolean hasRoom();
	
	/**
	 * Add a mixbus to the end of the layer. 
	 * @param mix to add
	 * @return the new item's integer ID, or -1 if no ID is free
	 */
	int addChannel(MixBus mix);

	
	/**
	 * Removes the first item whose ID is i and whose value is j.
	 */
	void removeItem(int i, int j);

	void clearItems();

	void loadPreset(LayerPreset preset, MixerBase<?> context);
	
	Channel getSource(int j);

	int size();

	/**
	 * Writes the layer's name and items into a new configuration group.
	 */
	ConfigGroup saveState();

	/**
	 * Return the label of the item at the given index.
	 */
	String getItemName(int i);

	/**
	 * Given an item's ID return its index in this layer's item list.
	 */
	int indexOfChannel(int i);

	void setName(String text);
		
	void moveItem(int from, int to);

	void setListener(LayerListener ml);

	/**
	 * Returns the item with this channel ID and value, or null when none matches.
	 */
	Item findItem(int channel, int value);
	
	/**
	 * Exclusive layers are filled from a single source, and each refill replaces all of their
	 * items.
	 */
	boolean isExclusive();
	
	List<Item> getItems();
	
	boolean isDirty();
	
	int getActiveIndex();
	
}
