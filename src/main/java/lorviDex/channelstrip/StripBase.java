/*
 * Describes one kind of channel strip: an id and label, the sizing fields inherited from
 * StripConfig, and a factory that builds the Strip instance for a mixer view.
 */
package lorviDex.channelstrip;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.widget.Component;

public abstract class StripBase<T extends Component> extends StripConfig {

	abstract public Strip<T> createStrip(ActivityNavigator manager, MixerSettings settings, MixerBase<?> mixer,
			CommandDispatcher dispatcher);

	public boolean isEnabled() {
		return true;
	}

	public boolean isSelectable() {
		return true;
	}

	public final String label;

	public StripBase(String id, String label) {
		// The id goes into the inherited config field, which StripRegistry and StripList match
		// against saved entries.
		this.id = id;
		this.label = label;
	}

}
