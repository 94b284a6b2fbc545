/*
 * Keeps a layer's ordered list of items, builds it from a configuration group (loadItems) or a
 * preset (loadPreset), and writes it back with saveState. Items with ids below 10000 refer to
 * channels and are stored as channelID and mixID. Ids from 10000 up hold a MixBus, which is stored
 * with its name, colour, mix id and channel indices. loadItems and loadPreset add through addItem,
 * the method subclasses override for filtering, and the optional listener hears of each add and
 * remove made there. The dirty flag and activeIndex are only reported here; a subclass sets them.
 */
package lorviDex.layer;

import lorviDex.channel.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.config.DevsonArray;
import lorviDex.node.Item;
import lorviDex.node.ItemFactory;
import lorviDex.node.NullItem;
import lorviDex.mixbus.ChannelRef;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;

import java.util.ArrayList;
import java.util.List;

public class ChannelLayer implements Layer {

	/**
	 * Optional; while null, additions and removals notify no one.
	 */
	private LayerListener listener;
	/**
	 * Package-private so ChannelSetLayer can set it; this class only reports it through isDirty.
	 */
	boolean dirty = false;
	int activeIndex = -1;

	/**
	 * List order is display order; getItems hands out this same list, so changes made by callers
	 * show up here.
	 */
	protected final List<Item> items;
	public String name = "Layer";

	public ChannelLayer() {
		items = new ArrayList<Item>();
	}
	
	@Override
	public final void setListener(LayerListener listener) {
		this.listener = listener;
	}

	@Override
	public final String getName() {
		return this.name;
	}

	@Override
	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final void loadItems(ConfigGroup preset, MixerBase<?> mixer) {
		this.name = preset.getOrDefault("name", "Unnamed", String.class);
				
		// Mix-bus entries get consecutive ids in the order they appear, ignoring any stored id:
		// two custom mixes load as 10000 and 10001.
		int bin = 10000;
		for(ConfigGroup item : preset.getGroups("items")) {
			// A missing channelID reads as 1234, which marks an entry without one as a custom mix
			// rather than a channel.
			int channel = item.getOrDefault("channelID", 1234, Integer.class);
			int mix = item.getOrDefault("mixID", -99, Integer.class);

			if(channel != 1234) {
				// A blank entry adds a NullItem and skips the loadItem hook.
				if(channel == -1) {
					// NullItem
					this.addItem(new NullItem());
				} else {
					Item added = ItemFactory.createFromArray(channel, mixer, mix);
					// The subclass hook sees the item before addItem runs, so it acts before scope
					// filtering and before the listener is told.
					loadItem(added, item);
					this.addItem(added); 
				}
			} else {
				// custom mixes have a 'name' and a 'color' field
				this.addItem(ItemFactory.createFor(bin, new MixBus(item, mixer)));
				bin++;
			}
		}
	}
		
	/*
	 * used when loading a layer item from configuration by subclasses
	 */
	protected void loadItem(Item item, ConfigGroup config) { }
	
	@Override
	public boolean isExclusive() {
		// Plain layers are not exclusive; ChannelSetLayer overrides this to return true.
		return false;
	}
	
	@Override
	public ConfigGroup saveState() {
		ConfigGroup bank = new ConfigGroup();

		bank.putString("type", "layer");
		bank.putString("name", this.name);

		DevsonArray array = new DevsonArray();
		
		for (Item item : this.items) {

			ConfigGroup group;
			// Any id below 10000, negative ones included, is written as channelID with the item's
			// value as mixID, the two keys loadItems reads back.
			if(item.id < 10000) {
				group = new ConfigGroup();
				group.putInt("channelID", item.id);
				group.putInt("mixID", item.value);
			} else {
				// mixbus
				MixBus mix = (MixBus) item.source;
				group = new ConfigGroup();
				group.putString("name", mix.config.nameField.getValue());
				group.putInt("color", mix.config.colorField.getValue());
				group.putInt("mixID", mix.mixId);

				ChannelRef[] channels = mix.channelArray();
				String[] stringMap = new String[channels.length];
				for (int j = 0; j < stringMap.length; j++) {
					// Channel indices are saved as strings, one per referenced channel, in the
					// bus's order.
					stringMap[j] = String.valueOf(channels[j].channelIndex);
				}

				DevsonArray genArray = new DevsonArray();
				for (String s : stringMap) {
					genArray.addString(s);
				}
				group.putValue("channels", genArray);
			}
			array.addObject(group);
		}

		bank.putValue("items", array);

		return bank;
	}
	
	@Override
	public final String getItemName(int idx) {
		// A negative index yields a placeholder; an index past the end throws from List.get.
		if (idx < 0) {
			return "Unknown";
		}
		Item item = this.items.get(idx);
		// An item with a source takes its name from the source's config; one without a source and
		// with id -1 is shown as blank.
		if (item.source != null) {
			return item.source.config.nameField.resolve();
		} else if (item.id == -1) {
			return "--Blank--";
		} else {
			return "---";
		}
	}

	@Override
	public final int indexOfChannel(int id) {
		// Linear scan that returns the first item with this id, or -1 when none matches.
		int i = this.items.size();
		for (int j = 0; j < i; j++) {
			Item item = this.items.get(j);
			if (item.id == id) {
				return j;
			}
		}
		return -1;
	}

	@Override
	public final boolean hasRoom() {
		// Caps a layer at 32 items, but addItem and addChannel do not check it, so callers must
		// ask first.
		return this.items.size() < 32;
	}

	@Override
	public final void moveItem(int from, int to) {
		// to is an index into the list after the item at from has been removed.
		Item item = this.items.get(from);
		// With [A, B, C], moveItem(0, 2) removes A to leave [B, C], then inserts at 2 to give [B,
		// C, A]. The listener is not told.
		this.items.remove(from);
		this.items.add(to, item);
	}

	@Override
	public void clearItems() {
		for (Item item : this.items) {
			// Each item whose hasSource() is true is cast to MixBus and reset before the list is
			// emptied; no listener calls are made.
			if (item.hasSource()) {
				MixBus mix = (MixBus) item.source;
				mix.reset();
			}
		}
		this.items.clear();
	}

	@Override
	public final int size() {
		return items.size();
	}

	@Override
	public final void loadPreset(LayerPreset preset, MixerBase<?> context) {
		this.name = preset.name;
		// With no id array only the name changes, and items already in the list are kept.
		if(preset.itemIds != null) {
				
			for(int i = 0; i < preset.itemIds.length; i++) {
				int item = preset.itemIds[i];
				if(item == -1) {
					addItem(new NullItem());
				} else {
					Item newItem;
					if(item >= 10000) {
						// Mix-bus ids index preset entries by their offset from 10000: 10002 reads
						// entries.get(2).
						int arrayIndex = item - 10000;
						LayerItemData data = preset.entries.get(arrayIndex);
						newItem = ItemFactory.createFor(item, new MixBus(data, context));
					} else {
						newItem = ItemFactory.createFromArray(item, context, -99);
					}
					addItem(newItem);
				}
			}
		}
		
	}
	
	@Override
	public void addItem(Item item) {
		this.items.add(item);
		// The listener is told only after the item is in the list.
		if(this.listener != null) {
			this.listener.onItemAdded();
		}
	}

	@Override
	public final int addChannel(MixBus mix) {
		// Finds the smallest id in 10000 to 10099 that is not in use. With 10000 and 10002 taken,
		// the loop sets target to 10001 and then bank to 10100, and the increment that follows
		// ends the loop.
		int target = -1, bank = 10000;

		List<Integer> list = new ArrayList<Integer>();

		for (Item item : items) {
			if (item.id >= 10000) {
				list.add(item.id);
			}
		}

		while (bank < 10100) {
			if (!list.contains(bank)) {

				target = bank;

				bank = 10100;
			}
			bank++;
		}

		// If all 100 ids are in use, target stays -1 and the item is still appended with that id.
		// The list is changed directly, so neither subclass filtering nor the listener applies.
		Item item = ItemFactory.createFor(target, mix);
		items.add(item);

		return target;
	}
	
	@Override
	public final Channel getSource(int id) {
		// Returns the source of the first item with this id, which may itself be null; returns
		// null when no item matches.
		for(Item item : this.items) {
			if(item.id == id) {
				return item.source;
			}
		}
		return null;
	}

	
	@Override
	public final Item findItem(int channel, int value) {
		// Both id and value must match, so the same channel can appear once for each value.
		for(Item item : this.items) {
			if(item.id == channel && item.value == value) {
				return item;
			}
		}
		return null;
	}
	
	@Override
	public final void removeItem(int channel, int value) {
		int i = 0;
		// Only the first matching item is removed, and the listener is told; if nothing matches,
		// nothing changes.
		while(i < items.size()) {
			Item item = items.get(i);
			if(item.id == channel && item.value == value) {
				items.remove(i);
				if(this.listener != null) {
					this.listener.onItemRemoved();
				}
				return;
			}
			i++;
		}
	}

	@Override
	public final List<Item> getItems() {
		return this.items;
	}
	
	@Override
	public final boolean isDirty() {
		return this.dirty;
	}
	
	@Override
	public final int getActiveIndex() {
		return activeIndex;
	}

}
