/*
 * Holds one untyped value and hands out typed views of it as float, integer and boolean bindings.
 * Each binding reads the shared value through a conversion and writes typed values straight back.
 * The factory methods build a converter describing each view, either a linear or logarithmic unit
 * converter for floats or an on/off lookup for toggles. The binding then reports that converter
 * from getConverter2 in place of this property's own. Because each binding is an AbstractBinding
 * over this object, it listens here only while it has listeners itself.
 */
package lorviDex.binding2;

import lorviDex.convert.Converters;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.LabelledConverter;
import lorviDex.converter.LogUnitConverter;
import lorviDex.converter.UnitConverter;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * Helper class for creating Properties more easily
 */
public class BindingFactory extends BaseProperty<Object> {

	public BindingFactory(PacketRegistry registry, String name, Object value) {
		// Converters.OBJECT passes values through unchanged, so whatever type a binding writes is
		// stored as is.
		super(registry, name, value, Converters.OBJECT);
	}

	public final Property<Float> createParam(BaseConverter converter) {
		return new FloatBinding(this, converter);
	}

	/**
	 * Creates a new float param bound to this property
	 */
	public Property<Float> createFloatParam(String name, float min, float max, float increment, boolean isLogarithmic,
			String unit, int decimals, float value) {
		return createFloatParamFull(name, min, max, increment, isLogarithmic, unit, decimals, value, false);
	}

	public Property<Float> createFloatParamFull(String name, float min, float max, float increment,
			boolean isLogarithmic, String unit, int decimals, float value, boolean hidden) {
		// The isLogarithmic flag only picks the converter class; both receive the same range,
		// step, decimals and unit.
		LabelledConverter converter = isLogarithmic ? new LogUnitConverter(min, max, increment, decimals, unit)
				: new UnitConverter(min, max, increment, decimals, unit);
		// The initial value, hidden flag and label are set on the converter only; the stored value
		// of this property is not changed.
		converter.value = value;
		converter.hidden = hidden;
		converter.label = name;

		return createParam(converter);
	}

	/**
	 * Creates a new integer param bound to this property
	 */
	public final Property<Integer> createIntegerBinding(BaseConverter descriptor) {
		return new IntegerBinding(this, descriptor);
	}

	public final Property<Boolean> createToggle(String name) {
		// The toggle stores 0 for off and 1 for on, the same values OnOffOptions lists.
		return createToggle(new OnOffOptions(this, name), 0, 1);
	}

	/**
	 * Creates a new Boolean param bound to this property
	 */
	public Property<Boolean> createToggle(BaseConverter descriptor, int falseValue, int trueValue) {
		return new BooleanIntBinding(this, descriptor, falseValue, trueValue);
	}

	public static final class FloatBinding extends AbstractBinding<Float, Object> {

		private final BaseConverter descriptor;

		public FloatBinding(Property<Object> property, BaseConverter descriptor) {
			super(property);
			this.descriptor = descriptor;
		}

		@Override
		public final void setValue(Float value, Object sender) {
			source.setValue(value, sender);
		}

		@Override
		public final BaseConverter getConverter2() {
			return descriptor;
		}

		@Override
		public final Float getValue() {
			Float f = Converters.FLOAT.convert(source.getValue());
			// When the float conversion yields null, the binding reads as 0.0 instead of returning
			// null.
			return (null == f) ? 0.0F : f;
		}
	}

	protected static final class IntegerBinding extends AbstractBinding<Integer, Object> {

		private final BaseConverter descriptor;

		IntegerBinding(Property<Object> property, BaseConverter descriptor) {
			super(property);
			this.descriptor = descriptor;
		}

		@Override
		public final void setValue(Integer value, Object sender) {
			source.setValue(value, sender);
		}

		@Override
		public final BaseConverter getConverter2() {
			return descriptor;
		}

		@Override
		public final Integer getValue() {
			Integer i = Converters.INTEGER.convert(source.getValue());
			// Through ToIntegerConverter, a Float 2.6 reads as 3 and true reads as 1. A String or
			// null converts to null and so reads as 0.
			return (null == i ? 0 : i);
		}
	}

	public static final class BooleanIntBinding extends AbstractBinding<Boolean, Object> {

		private final int trueValue;
		private final int falseValue;
		private final BaseConverter descriptor;

		public BooleanIntBinding(Property<Object> p, BaseConverter descr, int falseValue, int trueValue) {
			super(p);
			this.descriptor = descr;
			this.falseValue = falseValue;
			this.trueValue = trueValue;
		}

		@Override
		public final void setValue(Boolean value, Object sender) {
			// Writes an Integer, so after a toggle the shared value is an Integer whatever type it
			// held before; a null Boolean fails on unboxing.
			source.setValue(value ? this.trueValue : this.falseValue, sender);
		}

		@Override
		public final BaseConverter getConverter2() {
			return descriptor;
		}

		@Override
		public final Boolean getValue() {
			Object v = source.getValue();
			// Any value other than falseValue counts as true: with false 0 and true 1, a stored 5
			// reads true. Null and types other than Integer or Float read false.
			if (null != v) {
				if (v instanceof Integer) {
					return (((int) (Integer) v == this.falseValue) ? false : true);
				}

				if (v instanceof Float) {
					// A Float is compared with falseValue widened to float, so with falseValue 0 a
					// stored 0.0 reads false and 0.5 reads true.
					return (((float) (Float) v == (float) this.falseValue) ? false : true);
				}
			}

			return false;
		}
	}

}
