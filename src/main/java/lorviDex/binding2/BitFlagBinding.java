/*
 * Exposes the masked bits of an integer property as a boolean. True ORs the mask in and false
 * clears it with AND NOT, and a read is true when any masked bit is set. With mask 4 and source 9,
 * true writes 13.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Binds a boolean Property to a bit-masked value of an integer Property
 * 
 *
 */
public final class BitFlagBinding extends AbstractBinding<Boolean, Integer> {

	private final int bitMask;

	public BitFlagBinding(Property<Integer> source, int bitMask) {
		super(source);
		this.bitMask = bitMask;
	}

	@Override
	public void setValue(Boolean value, Object sender) {
		if (value) {
			source.setValue(source.getValue() | this.bitMask, sender);
		} else {
			source.setValue((int) source.getValue() & ~this.bitMask, sender);
		}
	}

	@Override
	public Boolean getValue() {
		return ((int) source.getValue() & this.bitMask) != 0;
	}

}
