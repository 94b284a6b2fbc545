/*
 * Acts as the ratio converter for whichever mode the property holds and rebuilds itself from the
 * chosen RatioConverter on each change. The conversion, format and label calls forward to active.
 * Step, table and options are copied, so members inherited from RatioConverter and not overridden
 * here see the same values.
 */
package lorviDex.dynamicsui;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.RatioConverter;
import lorviDex.dynamics.DynamicsParameters;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class RatioSwitch extends RatioConverter implements ChangeListener {
	protected final DynamicsParameters dynamics;
	protected BaseConverter active;
	
	/**
	 * The empty arrays only satisfy the super constructor; applyMode replaces them from the
	 * starting mode right after the listener is registered.
	 */
	public RatioSwitch(DynamicsParameters parameters, Property<Integer> property) {
		super(new String[0], new float[0]);
		dynamics = parameters;
		property.addListener(this);
		applyMode(property.getValue());
	}
	
	private final void applyParameter(RatioConverter ratioParameter) {
		active = ratioParameter;
		step = ratioParameter.step;
		table = ratioParameter.table;
		setEntries(ratioParameter.getOptions());
	}
	// Modes 4 and 5 use their own ratio tables; every other mode falls back to the output converter.
	private final void applyMode(Integer mode) {
		// The mode must not be null, because comparing it with 4 unboxes the Integer.
		if(mode==4)applyParameter(dynamics.ratio);
		else if(mode==5)applyParameter(dynamics.softRatio);
		else applyParameter((RatioConverter) dynamics.outputConverter);
	}
	
	public final String getLabel() {
		return active.getLabel();
	}
	public final float getDefaultPosition() {
		return active.getDefaultPosition();
	}
	public final float toRaw(float value) {
		return active.toRaw(value);
	}
	public final float toPosition(float raw) {
		return active.toPosition(raw);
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
	/**
	 * The raw listener receives an Object, so the value is cast to the Integer that the property
	 * holds.
	 */
	public final void dataChanged(Object newValue, Object source, Object origin) {
		applyMode((Integer)newValue);
	}
}
