/*
 * Converter listing two lookup entries, Off at 0 and On at 1, which match the values
 * BindingFactory.createToggle stores; a new array is built per call.
 */
package lorviDex.binding2;

import lorviDex.converter.NamedConverter;
import lorviDex.lookup.LookupEntry;

final class OnOffOptions extends NamedConverter {
	final BindingFactory owner;

	OnOffOptions(BindingFactory property, String name) {
		super(name);
		owner = property;
	}

	@Override
	public LookupEntry[] getOptions() {
		return new LookupEntry[] { 
				new LookupEntry("Off", 0, 0),
				new LookupEntry("On", 1, 1)
		};
	}
}
