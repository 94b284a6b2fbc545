/*
 * Adapts an oscillator to ChannelControls.Channel, exposing its frequency property as the channel
 * value and no on switch.
 */
package lorviDex.monitor;

import lorviDex.channel12.ChannelControls;
import lorviDex.property.Property;

final class OscillatorTap implements ChannelControls.Channel {
	final Oscillators.Oscillator oscillator;

	OscillatorTap(Oscillators.Oscillator o) {
		oscillator = o;
	}

	@Override
	public final Property<Float> getValue() {
		return oscillator.frequency;
	}

	@Override
	public final Property<Boolean> getOn() {
		// There is no enable property, so callers of getOn receive null.
		return null;
	}
}
