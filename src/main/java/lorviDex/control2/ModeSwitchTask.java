/*
 * Channel settings built from frequency and enable properties that report the owning controller's
 * device highcut flag as their phantom default.
 */
package lorviDex.control2;

import lorviDex.mixer.ChannelSettings;
import lorviDex.property.Property;

final
class ModeSwitchTask extends ChannelSettings {
	final ModeController owner;

	ModeSwitchTask(final ModeController controller, final Property<Float> frequency, final Property<Boolean> enabled) {
		super(frequency, enabled);
		owner = controller;
	}

	@Override
	public final Property<Boolean> getPhantomDefault() {return owner.device.highcutEnabled;}
}
