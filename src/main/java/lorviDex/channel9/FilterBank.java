/*
 * Builds gate data: on switch, threshold, range, attack and release device properties, each
 * registered with lookup, then the key filter that createFilter returns.
 */
package lorviDex.channel9;

import lorviDex.device.DeviceBinding;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;

import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

/** Gate data item with a key filter. */
public class FilterBank<T extends DeviceBinding<?,?>> extends GateData {
	@SuppressWarnings("unchecked")
	public FilterBank(T dev) {
		PropertyFactory factory = dev.target.connector;
		Profile keys = dev.profile;
		gateOn = factory.createBoolean(keys.gateOn(),false);
		dev.lookup.onRemoved(gateOn);
		threshold = factory.createFloat(keys.gateThreshold(), -384, dev.context.knobConverter);
		dev.lookup.onRemoved(threshold);
		range = factory.createFloat(keys.gateRange(), -3776, dev.context.midConverter);
		dev.lookup.onRemoved(range);
		attack = factory.createFloat(keys.gateAttack(), 30000, dev.context.gateAttackConverter);
		dev.lookup.onRemoved(attack);
		release = factory.createFloat(keys.gateRelease(), 30000, dev.context.gateReleaseConverter);
		dev.lookup.onRemoved(release);
		filter = createFilter(dev);
	}

	/**
	 * The constructor calls this hook, so an override runs before its own subclass's field
	 * initialisers; the default builds CutFilters from the same binding.
	 */
	protected KeySignalData createFilter(T dev) {
		return new CutFilters(dev);
	} }
