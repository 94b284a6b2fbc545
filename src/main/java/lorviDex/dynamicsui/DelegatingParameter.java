/*
 * Subclasses choose the active converter in dataChanged. The constructor registers as a listener
 * and calls dataChanged once with the current value, so active is set before any conversion runs.
 */
package lorviDex.dynamicsui;

import lorviDex.converter.BaseConverter;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

// Forwards every conversion to the converter picked for the property's current value.
public abstract class DelegatingParameter extends BaseConverter implements ChangeListener<Integer> {

	protected final DynamicsParameters dynamics;
	protected BaseConverter active;
	
	public DelegatingParameter(DynamicsParameters parameters, Property<Integer> property) {
		super(0);
		dynamics = parameters;
		property.addListener(this);
		// dataChanged runs here, from the base constructor, so a subclass can rely only on
		// dynamics, which is assigned just before this call.
		dataChanged(property.getValue(), null, null);
	}
	public final String getLabel() {
		return active.getLabel();
	}
	public final float getDefaultPosition() {
		return active.getDefaultPosition();
	}
	public final float toPosition(float raw) {
		return active.toPosition(raw);
	}
	public final float toRaw(float position) {
		return active.toRaw(position);
	}
	public final float toNormalized(float value) {
		return active.toNormalized(value);
	}
	public final float toValue(float position) {
		return active.toValue(position);
	}
	public final String formatWithUnit(float position) {
		return active.formatWithUnit(position);
	}
	public final String formatNumber(float position) {
		return active.formatNumber(position);
	}
	protected final void setDelegate(BaseConverter converter) {
		active = converter;
		// Copying step keeps stepping in line with the new delegate and replaces the 0 passed to
		// super.
		step = converter.step;
	}
}
