/*
 * Pairs a widget model with the descriptor that created it; subclasses render one channel's state
 * into that model on each draw call, while StripLayout sizes and positions the model.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.ChannelState;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.mn.IndexListener;
import lorviDex.widget.Component;

public abstract class Strip<T extends Component> {
	public final T model;
	public final StripBase<?> descriptor;

	public Strip(T model, StripBase<?> descriptor) {
		this.model = model;
		this.descriptor = descriptor;
	}

	abstract public void draw(Channel ch, ChannelState state, int channelIndex, MixerBase<?> mixer);

	/**
	 * Does nothing by default; subclasses override it to react to channel changes.
	 */
	public void onChanged(IndexListener channel) {
	}
}
