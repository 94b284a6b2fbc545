/*
 * Builds configured actions for layer and channel control from a resolver that the context
 * creates. Each method looks up an action by a fixed name and casts it to its concrete type. It
 * sets the action's fields and only then enables or attaches it, so the action starts with its
 * target already known.
 */
package lorviDex.layeractions;

import lorviDex.action.Action;
import lorviDex.channel.ActionLayerChange;
import lorviDex.channel.CurrentChannel;
import lorviDex.channel.CurrentLayer;
import lorviDex.channel.LayerSelector;
import lorviDex.channel.MidiScrollLayer;
import lorviDex.channels.ParamResolver;
import lorviDex.context.Context2;

public final class LayerActions {

	public final ParamResolver resolver;

	public LayerActions(Context2 ui2) {
		resolver = ui2.createResolver();
	}

	public final Action mixLevel(int layer) {
		// If the resolver returns another type for this name, the cast throws ClassCastException.
		final CurrentLayer res = (CurrentLayer)resolver.resolveName("currentLayer");
		res.source = layer;
		res.sof = true;
		res.setPath("mix.lvl");
		res.onEnable();
		return res;
	}

	public final Action mixOn(int layer) {
		final CurrentLayer res = (CurrentLayer)resolver.resolveName("currentLayer");
		res.source = layer;
		res.setPath("mix.on");
		res.onEnable();
		return res;
	}

	public final Action setLayerParam(int layer, String path) {
		final CurrentLayer res = (CurrentLayer)resolver.resolveName("currentLayer");
		res.source = layer;
		res.setPath(path);
		res.onEnable();
		return res;
	}

	public final Action selectChannel(String channel) {
		if (channel == null) {
			// A null channel yields the unconfigured "dummy" action instead of a channel selector.
			return resolver.resolveName("dummy");
		}
		final CurrentChannel res = (CurrentChannel)resolver.resolveName("currentChannel");
		res.setPath(channel);
		res.onEnable();
		return res;
	}

	public final Action selectLayer(int layer) {
		final LayerSelector res = (LayerSelector)resolver.resolveName("selectLayer");
		res.layer = layer;
		// Unlike the other builders, this one finishes with attach rather than onEnable.
		res.attach();
		return res;
	}

	public final Action changeActionLayer(String param, int relValue) {
		final ActionLayerChange res = (ActionLayerChange) resolver.resolveName("actionLayerChange");
		res.actionIndex = relValue;
		res.controllerNamePrefix = param;
		res.onEnable();
		return res;
	}

	public final Action scrollMidiLayer(int direction) {
		final MidiScrollLayer res = (MidiScrollLayer) resolver.resolveName("midiScrollLayer");
		res.steps = direction;
		res.onEnable();
		return res;
	}

}
