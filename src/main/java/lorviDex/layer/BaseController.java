package lorviDex.layer;

import lorviDex.mixer.ChannelLink;
import lorviDex.property.Property;

import java.util.List;

/**
 * Layer host that passes everything on to another host; subclasses replace the properties they
 * control themselves.
 */
public abstract class BaseController implements LayerHost {
	protected final LayerHost host;

	public BaseController(LayerHost host) {
		this.host = host;
	}

	/** Scroll position within the current layer */
	public Property<Integer> getProperty() {
		return host.getDefaultParam();
	}

	/** Current layer index */
	public Property outputProperty() {
		return host.getMinParam();
	}

	/** Send target on the faders */
	public Property<Integer> valueProperty() {
		return host.getStepParam();
	}

	/** Whether sends are on the faders */
	public Property<Boolean> enabledProperty() {
		return host.getToggleParam();
	}

	/** Send target while sends are on the faders, else -1 */
	public Property<Integer> gatedValueProperty() {
		return host.getMaxParam();
	}

	@Override
	public final Layer getLayer(int index) {
		return host.getLayer(index);
	}

	@Override
	public final ChannelSetLayer getHandler() {
		return host.getHandler();
	}

	@Override
	public final int getIndex(boolean selection) {
		return host.getIndex(selection);
	}

	@Override
	public final void setValue(Object source) {
		host.setValue(source);
	}

	@Override
	public final void setQuietValue(Object source) {
		host.setQuietValue(source);
	}

	@Override
	public final void setActive(boolean active) {
		host.setActive(active);
	}

	@Override
	public final ChannelLayer getChannelLayer() {
		return host.getChannelLayer();
	}

	@Override
	public final Layer getCurrentLayer() {
		return host.getCurrentLayer();
	}

	@Override
	public final Property<Integer> getMinParam() {
		return outputProperty();
	}

	@Override
	public final Property<Integer> getMaxParam() {
		return gatedValueProperty();
	}

	@Override
	public final Property<Integer> getStepParam() {
		return valueProperty();
	}

	@Override
	public final Property<Boolean> getToggleParam() {
		return enabledProperty();
	}

	@Override
	public final Property<Integer> getDefaultParam() {
		return getProperty();
	}

	@Override
	public final int getCount() {
		return host.getCount();
	}

	@Override
	public final List<ChannelLink> getItemList() {
		return host.getItemList();
	}

	@Override
	public final int getSize() {
		return host.getSize();
	}

	@Override
	public final int getOffset() {
		return host.getOffset();
	}
}
