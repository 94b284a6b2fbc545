/*
 * Base for mappers that keep per-group choices in the public parameterMap. apply refreshes them by
 * passing this object and the settings' meteringSettings to ConfigBinder.bind. Subclasses describe
 * their choices as Segments, each with an index, labeled key-value options and the channel groups
 * it targets.
 */
package lorviDex.strategy;

import lorviDex.annotations.FieldOption;
import lorviDex.channel.ChannelGroup;
import lorviDex.config.ConfigBinder;
import lorviDex.config.DevsonException;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SectionMapper {
	@FieldOption(label = "tap")
	public final Map<String, Integer> parameterMap = new HashMap<>();

	public void apply(MixerSettings settings, MixerBase<?> mixer) throws DevsonException {
		this.applySettings(settings);
	}

	public abstract List<Segment> getSections();

	public final void applySettings(MixerSettings settings) throws DevsonException {
		ConfigBinder.bind(this, settings.meteringSettings);
	}

	public static final class Segment {
		public final List<KeyedValue<String>> items = new ArrayList<>();
		public final int index;
		public final List<ChannelGroup> targets = new ArrayList<>();

		public Segment(int n) {
			this.index = n;
		}
	}
}
