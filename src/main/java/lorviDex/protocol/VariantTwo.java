package lorviDex.protocol;

import lorviDex.addressing.AddressMap;
import lorviDex.mixer.ChannelBank;

/**
 * Address layout that uses its own label address for variant 2.
 */
public final
class VariantTwo extends ProtocolVariant {

	/**
	 * Makes address block from offsets supported by variant
	 *
	 * @param device model profile used to get some definitions
	 */
	public
	VariantTwo(final ChannelBank device, final int variant, final int baseIndex) {
		super(device, variant, baseIndex);
	}

	@Override
	public final String getAddressLabel() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			case 2:
				// Overrides the base label index 190 with 166; every other variant gives null.
				return AddressMap.path(getBaseOffset(), 166);

		}

		return null;
	}
}
