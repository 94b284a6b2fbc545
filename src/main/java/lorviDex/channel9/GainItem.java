/*
 * Creates the delay item's single delay time device property and registers it with
 * ctx.lookup.onRemoved.
 */
package lorviDex.channel9;

import lorviDex.device.DeviceBinding;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;

import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

/** Delay data item. */
public class GainItem extends DelayData {
	@SuppressWarnings("unchecked")
	public GainItem(DeviceBinding<?,?> ctx) {
		PropertyFactory factory = ctx.target.connector;
		Profile keys = ctx.profile;
		delayTime = factory.createFloat(keys.delayTime(), 0, ctx.context.gateAttackConverter);
		ctx.lookup.onRemoved(delayTime);
	} }
