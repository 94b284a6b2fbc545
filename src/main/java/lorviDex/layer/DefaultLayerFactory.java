/*
 * Creates layers for one mixer; the enabled flag, off until setEnabled(true), chooses
 * FixedMixLayer over the plain FilteredLayer.
 */
package lorviDex.layer;

import lorviDex.mixer.MixerBase;

public final class DefaultLayerFactory implements LayerFactory {

	private boolean enabled;
	private final MixerBase<?> context;

	public DefaultLayerFactory(MixerBase<?> context) {
		this.context = context;
	}

	@Override
	public final Layer createLayer() {
		return this.enabled ? new FixedMixLayer(this, this.context)
		: new FilteredLayer(this.context);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
