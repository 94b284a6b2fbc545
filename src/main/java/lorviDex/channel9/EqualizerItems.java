/*
 * Creates the dynamics item's on switch, threshold, gain, ratio, attack and release as device
 * properties from the compressor profile keys and registers each one with lookup; getKnee returns
 * null, so the item has no knee.
 */
package lorviDex.channel9;

import lorviDex.device.DeviceBinding;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;
import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public class EqualizerItems extends DynamicsData {
	@SuppressWarnings("unchecked")
	public EqualizerItems(DeviceBinding<?, ?> ctx) {
		PropertyFactory factory = ctx.target.connector;
		Profile keys = ctx.profile;
		on = factory.createBoolean(keys.compOn(),false);
		ctx.lookup.onRemoved(on);
		threshold = factory.createFloat(keys.compThreshold(), -384, ctx.context.thresholdConverter);
		ctx.lookup.onRemoved(threshold);
		gain = factory.createFloat(keys.compGain(), 0, ctx.context.sendConverter);
		ctx.lookup.onRemoved(gain);
		// Ratio is an integer property, and its converter comes through a getOutputConverter
		// method reference instead of a converter field.
		ratio = factory.createInteger(keys.compRatio(), 40, ctx.context::getOutputConverter);
		ctx.lookup.onRemoved(ratio);
		attack = factory.createFloat(keys.compAttack(), 30000, ctx.context.attackConverter);
		ctx.lookup.onRemoved(attack);
		release = factory.createFloat(keys.compRelease(), 30000, ctx.context.releaseConverter);
		ctx.lookup.onRemoved(release);
	}

	@Override
	public final Property<Float> getKnee() {
		return null;
	}
}
