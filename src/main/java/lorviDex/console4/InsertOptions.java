/*
 * Insert configuration whose on switch and selection live under "<prefix>/insert", with a stereo
 * flag that changes how rack entries are listed and how a rack index maps onto list positions.
 * Entry 0 is "None", and each rack then adds one entry when stereo is set, or a left and a right
 * entry otherwise.
 */
package lorviDex.console4;

import lorviDex.channelitems.InsertConfig;
import lorviDex.channel.Channel;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.Property;
import lorviDex.setup.ChannelSetup;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public final class InsertOptions extends InsertConfig {
	private final boolean stereo;
	public InsertOptions(ChannelSetup setup, boolean toBoolean) {
		stereo = toBoolean;
		insertOn = setup.target.connector.createBoolean(setup.prefix + "/insert/on", false);
		setup.lookup.onRemoved(insertOn);
		insertSource = setup.target.connector.createInteger(setup.prefix + "/insert/sel", 0);
		setup.lookup.onRemoved(insertSource);
	}

	@Override public int previousIndex(int i) {
		// With stereo set, indices simply step back by one, and 0 yields -1.
		if (stereo) return i == 0 ? -1 : i - 1;
		else return super.previousIndex(i);
	}

	@Override public int getDefaultIndex(int index) {
		if (stereo) return 0;
		else return super.getDefaultIndex(index);
	}

	@Override public KeyedValue<String>[] buildRackOptions(ModuleRegistry<?> moduleRegistry) {
		List<KeyedValue<String>> rackNames = new ArrayList<>();
		rackNames.add(KeyedValue.of("None"));
		int rackIndex = 1;
		// A rack with no descriptor keeps just its number, for example "Rack 2", while a set
		// descriptor appends its id.
		for (Property<ModuleDescriptor> item : moduleRegistry.groups) {
			String s = "Rack " + rackIndex;
			ModuleDescriptor descriptor = item.getValue();
			if (descriptor != null) s += " " + descriptor.getId();
			if (stereo) {
				final KeyedValue<String> keyedValue = KeyedValue.of(s);
				rackNames.add(keyedValue);
			} else {
				rackNames.add(KeyedValue.of(s + " L"));
				rackNames.add(KeyedValue.of(s + " R"));
			}
			rackIndex++;
		}
		return rackNames.toArray(new KeyedValue[0]);
	}

	@Override public Property<Integer> getMatchingSource(Channel channel, int rackIndex) {
		final boolean otherEnabled = channel.slot.locked;
		if (stereo && !otherEnabled && rackIndex > 0) {
			// send from mono channel to stereo rack
			rackIndex--;
			// Example: rackIndex 3 becomes 2, then 4, then 5; if position 5 has no source,
			// position 6 is tried.
			rackIndex <<= 1; // from rack index to list position (left/right entries at n*2+1 and n*2+2)
			rackIndex++;     // first try position n*2+1
			Property<Integer> property = super.getMatchingSource(channel, rackIndex);
			if (property != null) return property;
			rackIndex++;     // then n*2+2
			return super.getMatchingSource(channel, rackIndex);
		} else if (otherEnabled && !stereo && rackIndex > 0) {
			// send from stereo channel to mono rack
			rackIndex--;
			// Example: rackIndex 4 becomes 3, then 1, then 2, and rackIndex 3 also ends at 2, so
			// each left/right pair maps to one entry.
			rackIndex /= 2;
			rackIndex++; // +1 for None
		}
		return super.getMatchingSource(channel, rackIndex);
	}
}
