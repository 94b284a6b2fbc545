package lorviDex.channel9;

import lorviDex.device.DeviceBinding;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;
import lorviDex.property.Property;
import lorviDex.eq.GraphicEq;

/**
 * 31-band graphic EQ of a mix or matrix. It lives on the channel's own object (the one holding the
 * EQ switch); its ids follow the last ones the address layout gives that object (slot names up to
 * 34): the on switch at 35, then one gain per band from 36 up.
 */
public class GraphicEqItem extends GraphicEq {
	private static final float[] FREQUENCIES = {20, 25, 31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400,
			500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

	@SuppressWarnings("unchecked")
	public GraphicEqItem(DeviceBinding<?,?> ctx) {
		MixerBase mb = ctx.target;
		PropertyFactory factory = mb.connector;
		String eqOn = ctx.profile.eqOn();
		int address = Integer.parseInt(eqOn.substring(0, eqOn.indexOf('/')));
		enabled = factory.createBoolean(Profile.nameOf(address, 35), false);
		ctx.lookup.onRemoved(enabled);
		values = new Property[FREQUENCIES.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = factory.createFloat(Profile.nameOf(address, 36 + i), 0.5f, mb.levelSource.gainConverter);
			ctx.lookup.onRemoved(values[i]);
		}
	}

	@Override
	public float[] getBandFrequencies() {
		return FREQUENCIES.clone();
	}
}
