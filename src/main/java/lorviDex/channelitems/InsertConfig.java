/*
 * Holds a channel's insert switch, position and source as properties and lists the insert sources
 * by name. Option 0 is "None", each rack then takes two adjacent options for its L and R side, and
 * aux inputs follow.
 */
package lorviDex.channelitems;

import lorviDex.util.FixedArrayList;
import lorviDex.mixer.ChannelBank;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.Property;
import lorviDex.setup.ChannelSetup;
import lorviDex.util3.KeyedValue;

import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Channel insertion point configuration
 */
public class InsertConfig
		extends InsertData {
	private final ChannelBank owner;

	/**
	 * Creates an empty insert configuration
	 */
	public InsertConfig () {
		owner = null;
	}

	/**
	 * @param setup Setup builder
	 */
	public InsertConfig (final ChannelSetup setup) {
		owner = setup.target.model;

		insertOn = setup.target.connector.createBoolean(
				setup.prefix + "/insert/on", false);
		setup.lookup.onRemoved(insertOn);

		insertPos = setup.target.connector.createInteger(
				setup.prefix + "/insert/pos", 0);
		setup.lookup.onRemoved(insertPos);

		insertSource = setup.target.connector.createInteger(
				setup.prefix + "/insert/sel", 0);
		setup.lookup.onRemoved(insertSource);
	}

	@Override
	public int previousIndex (final int index) {
		// Maps an option to its rack: 0 gives -1, while options 3 and 4 both give rack 1.
		return index == 0 ? -1 : ((index - 1) / 2);
	}

	@Override
	public int getDefaultIndex (final int index) {
		// Gives the side within a rack: option 3 gives 0 and option 4 gives 1.
		return (index - 1) % 2;
	}

	@Override
	public KeyedValue<String>[] buildRackOptions (final ModuleRegistry<?> registry) {
		// Sized for every entry, so two racks and three aux inputs give 1 + 4 + 3 = 8. Needs
		// owner, which the empty constructor leaves null.
		final FixedArrayList<KeyedValue<String>>
				elem = new FixedArrayList(KeyedValue.class,
				1 + registry.groups.length * 2 + owner.aux.count);
		elem.add(KeyedValue.of("None"));

		int slot = 1;

		for (final Property<ModuleDescriptor> group : registry.groups) {
			String label = "Rack " + (slot++);
			final ModuleDescriptor module = group.getValue();
			if (module != null) label += " " + module.getId();

			elem.add(KeyedValue.of(label + " L"));
			elem.add(KeyedValue.of(label + " R"));
		}

		for (int i = 1; i <= owner.aux.count; ++i)
			elem.add(KeyedValue.of("Aux " + i));

		return elem.items;
	}
}
