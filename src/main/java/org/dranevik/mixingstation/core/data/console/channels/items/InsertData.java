/*
 * Holds an insert point's persisted on, position and source properties, along with helpers that
 * step through indices and build the rack choices.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.channel.Channel;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.util.FixedArrayList;
import lorviDex.util3.KeyedValue;

/**
 * Insertion access
 *
 */
public class InsertData {

	//region Available


	@Traversal(prefix = "ins.on")
	@Persisted
	public Property<Boolean> insertOn;

	@Traversal(prefix = "ins.pos")
	@Persisted
	public Property<Integer> insertPos;


	@Traversal(prefix = "ins.src")
	@Persisted
	public Property<Integer> insertSource;


	//endregion

	//region Indexing

	public int getDefaultIndex(int size) {
		// Always starts at the first entry, whatever the size.
		return 0;
	}

	public int previousIndex(int index) {
		// Stepping back does not wrap: 3 gives 2, and 0 gives -1.
		return index == 0 ? -1 : index - 1;
	}

	/**
	 * Builds the rack options, starting with "None"
	 *
	 * @return one option per rack
	 */
	public KeyedValue<String>[] buildRackOptions(ModuleRegistry<?> registry) {
		// The capacity is one slot for None plus one for each registry group.
		FixedArrayList<KeyedValue<String>> b = new FixedArrayList<>((Class) KeyedValue.class, 1 + registry.groups.length);

		b.add(KeyedValue.of("None"));

		// Rack numbering starts at 1 because slot 0 is None. For example, with two groups where
		// only the second has a descriptor with id x, the options are None, Rack 1 and Rack 2 x.
		int index = 1;
		for(Property<ModuleDescriptor> p: registry.groups) {
			ModuleDescriptor subscription = p.getValue();

			String desc = "Rack " + index;
			if(subscription != null) {
				desc += " " + subscription.getId();
			}
			b.add(KeyedValue.of(desc));

			index++;
		}

		return b.items;
	}

	public Property<Integer> getMatchingSource(Channel channel, int index) {
		// Returns the channel's insert source only when the channel has an insert and its current
		// value equals index; otherwise it returns null.
		if(channel.insert != null && channel.insert.insertSource.getValue() == index) {
			return channel.insert.insertSource;
		}
		return null;
	}

	//endregion
}
