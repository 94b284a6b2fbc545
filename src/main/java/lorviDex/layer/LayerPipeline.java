package lorviDex.layer;

import lorviDex.binding2.GatedIntBinding;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonArray;
import lorviDex.config.DevsonEncodeException;
import lorviDex.mixer.ChannelLink;
import lorviDex.mixer.MixerBase;
import lorviDex.node.ItemFactory;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.settings4.Identity;
import lorviDex.settings4.SettingEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The session's layers: the ordered layer links (layers and spacers), the current layer and the
 * sends-on-fader state. Layer index -1 is the channel layer, which is
 * filled from a bus or a DCA.
 */
public final class LayerPipeline implements LayerHost, SettingEntry {
	/** Channels per layer value that sizes the layers from the screen */
	private static final int AUTO = 200;

	private final MixerBase<?> mixer;
	public final LayerFactory source;
	private final ChannelSetLayer channelLayer;
	public final List<ChannelLink> links = new ArrayList<>();
	public int channelsPerLayer = 8;
	public int maxItems = 8;
	public boolean stereo;

	/** Current layer index */
	private final BaseProperty<Integer> layerIndex = BaseProperty.createValue(0);
	/** Send target whose sends are on the faders */
	private final BaseProperty<Integer> sendTarget = BaseProperty.createValue(0);
	/** Whether sends are on the faders */
	private final BaseProperty<Boolean> sendsOnFader = BaseProperty.createValue(Boolean.FALSE);
	/** The send target while sends are on the faders, else -1 */
	private final GatedIntBinding activeTarget = new GatedIntBinding(sendTarget, sendsOnFader);
	/** First strip shown of the current layer */
	private final BaseProperty<Integer> scroll = BaseProperty.createValue(0);
	/** Layer to return to when the channel layer is left */
	private int previousLayer;
	private File file;

	public LayerPipeline(MixerBase<?> mixer) {
		this.mixer = mixer;
		this.source = mixer.createHandler();
		this.channelLayer = new ChannelSetLayer(mixer);
	}

	public final Property<Integer> scopeProperty() {
		return sendTarget;
	}

	public final Property<Boolean> enabledProperty() {
		return sendsOnFader;
	}

	public final Property<Boolean> getLinkProperty() {
		return sendsOnFader;
	}

	public final int getSelectedPosition() {
		return sendTarget.getValue();
	}

	public final void addLink(ChannelLink link) {
		links.add(link);
	}

	public final int count() {
		return getCount();
	}

	/** Replaces all layers with the mixer's channels in order, count channels per layer. */
	public final void resize(int count) {
		maxItems = count;
		links.clear();
		int total = mixer.channels.length;
		for (int start = 0; start < total; start += count) {
			Layer layer = source.createLayer();
			layer.setName("Layer " + (links.size() + 1));
			for (int i = start; i < Math.min(total, start + count); i++) {
				layer.addItem(ItemFactory.createFromArray(i, mixer, -99));
			}
			links.add(new ChannelLink(layer));
		}
		if (layerIndex.getValue() >= getCount()) {
			layerIndex.setValue(0, this);
		}
	}

	/** Rebuilds the layers with the stored channel count. */
	public final void applyChanges() {
		resize(channelsPerLayer == AUTO ? maxItems : channelsPerLayer);
	}

	/** Writes the layers back to the file they were last saved to or loaded from. */
	public final void save() {
		if (file == null) {
			return;
		}
		try {
			save(file);
		} catch (IOException ignored) {
		}
	}

	public final void setHold(boolean hold) {
		setActive(hold);
	}

	@Override
	public final Layer getLayer(int index) {
		if (index == -1) {
			return channelLayer;
		}
		int n = 0;
		for (ChannelLink link : links) {
			if (link.index == ChannelLink.LINKED.intValue()) {
				continue;
			}
			if (n == index) {
				return link.link;
			}
			n++;
		}
		return null;
	}

	@Override
	public final ChannelSetLayer getHandler() {
		return channelLayer;
	}

	/** The active send target, or with false the send target whether or not it is on the faders. */
	@Override
	public final int getIndex(boolean selection) {
		return selection ? activeTarget.getValue() : sendTarget.getValue();
	}

	/** Moves to the previous layer, wrapping to the last. */
	@Override
	public final void setValue(Object source) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		int index = layerIndex.getValue() - 1;
		layerIndex.setValue(index < 0 ? count - 1 : index, source);
	}

	/** Moves to the next layer, wrapping to the first. */
	@Override
	public final void setQuietValue(Object source) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		int index = layerIndex.getValue() + 1;
		layerIndex.setValue(index >= count ? 0 : index, source);
	}

	/** True shows the channel layer; false returns to the layer shown before it. */
	@Override
	public final void setActive(boolean active) {
		int current = layerIndex.getValue();
		if (active) {
			if (current != -1) {
				previousLayer = current;
				layerIndex.setValue(-1, this);
			}
		} else if (current == -1) {
			layerIndex.setValue(previousLayer, this);
		}
	}

	@Override
	public final ChannelLayer getChannelLayer() {
		return channelLayer;
	}

	@Override
	public final Layer getCurrentLayer() {
		Layer layer = getLayer(layerIndex.getValue());
		return layer != null ? layer : channelLayer;
	}

	@Override
	public final Property<Integer> getMinParam() {
		return layerIndex;
	}

	@Override
	public final Property<Integer> getMaxParam() {
		return activeTarget;
	}

	@Override
	public final Property<Integer> getStepParam() {
		return sendTarget;
	}

	@Override
	public final Property<Boolean> getToggleParam() {
		return sendsOnFader;
	}

	@Override
	public final Property<Integer> getDefaultParam() {
		return scroll;
	}

	/** Number of layers, spacers not counted. */
	@Override
	public final int getCount() {
		int n = 0;
		for (ChannelLink link : links) {
			if (link.index != ChannelLink.LINKED.intValue()) {
				n++;
			}
		}
		return n;
	}

	@Override
	public final List<ChannelLink> getItemList() {
		return links;
	}

	/** Strips shown side by side; with the automatic count, the size of the current layer. */
	@Override
	public final int getSize() {
		if (channelsPerLayer == AUTO) {
			return Math.max(1, getCurrentLayer().size());
		}
		return channelsPerLayer;
	}

	@Override
	public final int getOffset() {
		return getSize();
	}

	@Override
	public final void save(File dest) throws IOException {
		ConfigGroup root = new ConfigGroup();
		root.putInt("channelsPerLayer", channelsPerLayer);
		DevsonArray array = new DevsonArray();
		for (ChannelLink link : links) {
			if (link.index == ChannelLink.LINKED.intValue()) {
				ConfigGroup spacer = new ConfigGroup();
				spacer.putString("type", "spacer");
				array.addObject(spacer);
			} else {
				array.addObject(link.link.saveState());
			}
		}
		root.putValue("layers", array);
		new ConfigIo.Saver().writeFile(root, dest);
		file = dest;
	}

	@Override
	public final void load(File src) throws IOException {
		file = src;
		ConfigGroup root;
		try {
			root = ConfigIo.Loader.parseFile(src);
		} catch (DevsonEncodeException e) {
			throw new IOException(e);
		}
		channelsPerLayer = root.getInt("channelsPerLayer", channelsPerLayer);
		links.clear();
		for (ConfigGroup group : root.getGroups("layers")) {
			if ("spacer".equals(group.getString("type", ""))) {
				links.add(new ChannelLink(ChannelLink.LINKED.intValue()));
				continue;
			}
			Layer layer = source.createLayer();
			layer.loadItems(group, mixer);
			links.add(new ChannelLink(layer));
		}
	}

	@Override
	public final int getId() {
		return 0;
	}

	@Override
	public final String getFileName() {
		return "layers.devson";
	}

	@Override
	public final void reset() {
		applyChanges();
	}

	@Override
	public final Identity getInfo() {
		return new Identity(0, "Layers");
	}
}
