/*
 * Float view of a boolean property: true reads 1.0 and false reads 0.0. A write stores true only
 * for exactly 1.0, so 0.5 and 2.0 both store false.
 */
package lorviDex.binding2;

import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.Property;

/**
 * Exposes a boolean property as a Float property, mapping true to onValue and false to offValue
 * 
 *
 */
public final class OnOffBinding extends AbstractBinding<Float, Boolean> {

	private final int onValue;
	private final int offValue;

	public OnOffBinding(Property<Boolean> source) {
		this(source, (byte)0);
	}

	public OnOffBinding(Property<Boolean> source, byte dummy) {
		super(source);
		onValue = 1;
		offValue = 0;
	}

	@Override
	public void setValue(Float value, Object sender) {
		source.setValue((float) value == (float) onValue, sender);
	}

	@Override
	public BaseConverter getConverter2() {
		// Builds a fresh two-entry lookup converter on each call. It is labelled with the source
		// converter's label, or "On/Off" when the source has none.
		BaseConverter descriptor = source.getConverter2();
		String name = (null != descriptor) ? descriptor.getLabel() : "On/Off";
		return new LookupConverter(name,
				new LookupEntry[] {
						new LookupEntry("Off", offValue, 0),
						new LookupEntry("On", onValue, 1)
				});
	}

	@Override
	public Float getValue() {
		return (float) ((boolean) source.getValue() ? onValue : offValue);
	}

}
