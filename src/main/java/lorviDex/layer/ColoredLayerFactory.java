/*
 * Creates coloured layers for one mixer; the enabled flag, off until setEnabled(true), chooses
 * FixedMixColoredLayer over ColoredLayer.
 */
package lorviDex.layer;

import lorviDex.mixer.MixerBase;

public final class ColoredLayerFactory implements LayerFactory {

	private boolean enabled;
	private final MixerBase<?> context;

	public ColoredLayerFactory(MixerBase<?> context) {
		this.context = context;
	}

	@Override
	public final Layer createLayer() {
		return this.enabled ? new FixedMixColoredLayer(this, this.context)
		: new ColoredLayer(this.context);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
