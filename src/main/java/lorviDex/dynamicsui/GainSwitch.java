/*
 * Switches the gain control between the dB gain scale for shape modes 4 and 5 and the factory's
 * send converter for every other mode.
 */
package lorviDex.dynamicsui;

import lorviDex.dynamics.DynamicsParameters;
import lorviDex.property.Property;

public final class GainSwitch extends DelegatingParameter {
	public GainSwitch(DynamicsParameters parameters, Property<Integer> shapeProperty) {
		super(parameters, shapeProperty);
	}
	public final void dataChanged(Integer shapeMode, Object source, Object origin) {
		if(shapeMode==4||shapeMode==5)setDelegate(dynamics.gain);
		else setDelegate(dynamics.sendConverter);
	}
}
