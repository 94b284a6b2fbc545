/*
 * Persists the ordered list of strip descriptors as a settings entry: save writes only each
 * descriptor's id and heights through ItemsHolder, and load parses that file, rebuilds the list by
 * looking each id up in StripRegistry and applies the saved heights.
 */
package lorviDex.channelstrip;

import lorviDex.annotations.FieldOption;
import lorviDex.config.ConfigBinder;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.config.DevsonException;
import lorviDex.config.DevsonSerializer;
import lorviDex.settings4.Identity;
import lorviDex.settings4.SettingEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StripList implements SettingEntry {
	public final List<StripBase<?>> strips = new ArrayList<StripBase<?>>();

	public final boolean showAll;

	public StripList() {
		showAll = false;
	}

	public boolean hasStrip(String stripId) {
		for (StripConfig s : strips)
			if (s.id.equals(stripId))
				return true;
		return false;
	}

	@Override
	public void save(File file) throws IOException {
		// Copies into plain StripConfig objects so only the three annotated fields are serialized,
		// not subclass state.
		ItemsHolder holder = new ItemsHolder();
		for (StripBase<?> sb : strips) {
			StripConfig cfg = new StripConfig();
			cfg.id = sb.id;
			cfg.height = sb.height;
			cfg.portraitHeight = sb.portraitHeight;
			holder.items.add(cfg);
		}
		ConfigGroup group;
		try {
			group = DevsonSerializer.serialize(holder);
		} catch (DevsonException e1) {
			throw new IOException(e1.getMessage());
		}
		ConfigIo.Saver saver = new ConfigIo.Saver();
		saver.writeFile(group, file);
	}

	/**
	 * Wrapper that gives the serializer and binder a single named list field for the file's
	 * entries.
	 */
	static final class ItemsHolder {
		@FieldOption(label = "items")
		public final List<StripConfig> items = new ArrayList<>();

		private ItemsHolder() {
		}
	}

	@Override
	public void load(File file) throws IOException {
		ItemsHolder h = new ItemsHolder();
		ConfigIo.Loader loader = new ConfigIo.Loader();
		ConfigGroup data;
		try {
			data = ConfigIo.Loader.parseFile(file);
			ConfigBinder.bind(h, data);
		} catch (DevsonEncodeException e) {
			// ignored
		} catch (DevsonException e) {
			throw new IOException(e.getMessage());
		}
		strips.clear();
		for (StripConfig scfg : h.items) {
			// Ids with no registered descriptor are dropped.
			StripBase<?> str = StripRegistry.findMatching(scfg);
			if (str != null)
				if (!str.isEnabled() || showAll)
					strips.add(str);
		}
	}

	@Override
	public Identity getInfo() {
		// The id 3 here matches the one returned by getId.
		return new Identity(3, "Channel strip");
	}

	@Override
	public void reset() {
	}

	@Override
	public int getId() {
		return 3;
	}

	@Override
	public String getFileName() {
		return "channelstrip.devson";
	}
}
