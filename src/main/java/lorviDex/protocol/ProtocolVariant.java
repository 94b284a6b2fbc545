/*
 * Builds address strings for one channel layout. Each method joins a first component with a
 * numeric sub-index through AddressMap.path; the first component is a per-variant base offset, an
 * extended offset or a fixed AddressMap.offset pair. Variant and base index are fixed at
 * construction, so every call recomputes its address from them and shares no other state. Variants
 * 0, 2, 4 and 5 have base offsets, but variant 5 has no extended offset. Methods that switch on an
 * unlisted variant return null, while the offset helpers return -1, which then becomes the first
 * component of the path.
 */
package lorviDex.protocol;

import lorviDex.addressing.AddressMap;
import lorviDex.mixer.ChannelBank;

/**
 * Base class for address layout definition
 */
public class ProtocolVariant implements AddressMap {
	/** Layout variant */
	protected final int variant;
	/**
	 * Index added to the offsets of the selected variant
	 */
	protected final int baseIndex;
	/**
	 * Mixer model profile
	 */
	protected final ChannelBank device;

	/**
	 * Makes address block from offsets supported by variant
	 * @param device model profile used to get some definitions
	 */
	public
	ProtocolVariant(final ChannelBank device, final int variant, final int baseIndex) {
		// Every address is derived from these three values; nothing is cached.
		this.variant = variant;
		this.baseIndex = baseIndex;
		this.device = device;
	}

	@Override
	public final
	int getVariant() {return variant;}

	@Override
	public final
	String primaryAddress() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			// Primary sub-index per variant: 9 for variant 0, 5 for variants 2 and 4, and 3 for
			// variant 5; any other variant falls through to null.
			case 0:
				return AddressMap.path(getBaseOffset(), 9);

			case 2:
			case 4:
				return AddressMap.path(getBaseOffset(), 5);

			case 5:
				return AddressMap.path(getBaseOffset(), 3);
		}

		return null;
	}

	@Override
	public final String originAddress() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			// All four known variants share sub-index 0 for the origin.
			case 0:
			case 2:
			case 4:
			case 5:
				return AddressMap.path(getBaseOffset(), 0);
		}

		return null;
	}

	@Override
	public final String secondaryAddress() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			// The secondary sub-index sits one below the primary in each variant: 8 against 9, 4
			// against 5, 2 against 3.
			case 0:
				return AddressMap.path(getBaseOffset(), 8);

			case 2:
			case 4:
				return AddressMap.path(getBaseOffset(), 4);

			case 5:
				return AddressMap.path(getBaseOffset(), 2);
		}

		return null;
	}

	/**
	 * Extended addresses pair getExtendedOffset with a fixed sub-index and have no variant check,
	 * so for variant 5 or an unknown variant the first component is -1.
	 */
	@Override
	public final String extendedAddress4() {return AddressMap.path(getExtendedOffset(), 4);}

	@Override
	public final String extendedAddress129() {return AddressMap.path(getExtendedOffset(), 129);}

	@Override
	public final String extendedAddress130() {return AddressMap.path(getExtendedOffset(), 130);}

	@Override
	public final String extendedAddress31() {return AddressMap.path(getExtendedOffset(), 31);}

	@Override
	public final String extendedAddress34() {return AddressMap.path(getExtendedOffset(), 34);}

	@Override
	public final String extendedAddress35() {return AddressMap.path(getExtendedOffset(), 35);}

	@Override
	public final String extendedAddress2() {return AddressMap.path(getExtendedOffset(), 2);}

	@Override
	public final String extendedAddress32() {return AddressMap.path(getExtendedOffset(), 32);}

	@Override
	public final String extendedAddress8() {return AddressMap.path(getExtendedOffset(), 8);}

	@Override
	public final String extendedAddress11() {return AddressMap.path(getExtendedOffset(), 11);}

	@Override
	public final String extendedAddress57() {return AddressMap.path(getExtendedOffset(), 57);}

	@Override
	public final String extendedAddress50() {return AddressMap.path(getExtendedOffset(), 50);}

	@Override
	public final String extendedAddress52() {return AddressMap.path(getExtendedOffset(), 52);}

	@Override
	public final String extendedAddress53() {return AddressMap.path(getExtendedOffset(), 53);}

	@Override
	public final String extendedAddress51() {return AddressMap.path(getExtendedOffset(), 51);}

	@Override
	public final String extendedAddress56() {return AddressMap.path(getExtendedOffset(), 56);}

	/**
	 * The sub-index is the group offset plus the fixed number; for example o = 2 gives 9 + 13 =
	 * 22, and o outside 1..3 gives 13.
	 */
	@Override
	public final String indexedAddress13(final int o) {return AddressMap.path(getExtendedOffset(), getIndexOffset(o) + 13);}

	@Override
	public final String indexedAddress14(final int o) {return AddressMap.path(getExtendedOffset(), getIndexOffset(o) + 14);}

	@Override
	public final String indexedAddress15(final int o) {return AddressMap.path(getExtendedOffset(), getIndexOffset(o) + 15);}

	@Override
	public final String indexedAddress16(final int o) {return AddressMap.path(getExtendedOffset(), getIndexOffset(o) + 16);}

	@Override
	public final String extendedAddress55() {return AddressMap.path(getExtendedOffset(), 55);}

	/**
	 * Block addresses ignore the variant and the second argument; the sub-index is baseIndex * 3,
	 * so baseIndex 2 gives 6 here and 7 in blockNextAddress.
	 */
	@Override
	public final String blockAddress(final int index, final int unused) {return AddressMap.path(AddressMap.offset(2, 189 + index), baseIndex * 3);}

	@Override
	public final String blockNextAddress(final int index) {return AddressMap.path(AddressMap.offset(2, 189 + index), baseIndex * 3+1);}

	@Override
	public final String pairedChannelAddress(final int ch) {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			case 2:
				// The sub-index is 2 * ch + 3, so ch 0 gives 3 and ch 1 gives 5. The base index is
				// added after AddressMap.offset, unlike the channel name methods.
				return AddressMap.path(AddressMap.offset(3, 133)+baseIndex, (ch<<1)+3);

			case 4:
				// Variant 4 uses the 233 row instead of 133; every other variant returns null.
				return AddressMap.path(AddressMap.offset(3, 233)+baseIndex, (ch<<1)+3);

		}

		return null;
	}

	@Override
	public final String extendedAddress69() {return AddressMap.path(getExtendedOffset(), 69);}

	@Override
	public final String extendedAddress65() {return AddressMap.path(getExtendedOffset(), 65);}

	@Override
	public final String extendedAddress66() {return AddressMap.path(getExtendedOffset(), 66);}

	@Override
	public final String extendedAddress67() {return AddressMap.path(getExtendedOffset(), 67);}

	@Override
	public final String extendedAddress68() {return AddressMap.path(getExtendedOffset(), 68);}

	@Override
	public final String extendedAddress64() {return AddressMap.path(getExtendedOffset(), 64);}

	@Override
	public final String extendedAddress7() {return AddressMap.path(getExtendedOffset(), 7);}

	/**
	 * Makes address for user address label exchange
	 *
	 * @return OSC path (w/o balancer name)
	 */
	public String getAddressLabel() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			// Only variant 2 has a label address, at sub-index 190. This method is not final, and
			// VariantTwo overrides it with 166.
			case 2:
				return AddressMap.path(getBaseOffset(), 190);

		}

		return null;
	}

	/**
	 * Makes address for user label exchange
	 *
	 * @return address
	 */
	public final String getSuffix() {return AddressMap.path(getBaseOffset(), 191);}

	/**
	 * Looks up zero offset of specified channel type
	 *
	 * @return base offset, or -1 for an unknown variant
	 */
	protected final int getBaseOffset() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			// Each variant starts from its own AddressMap.offset pair shifted by baseIndex.
			// getSuffix calls this without a variant check, so an unknown variant yields a path
			// starting with -1.
			case 0:
				return AddressMap.offset(0, 1) + baseIndex;

			case 2:
				return AddressMap.offset(1, 45) + baseIndex;

			case 4:
				return AddressMap.offset(0, 201) + baseIndex;

			case 5:
				return AddressMap.offset(1, 145) + baseIndex;
		}

		return -1;
	}

	/**
	 * @return channel extended offset, or -1 for an unknown variant
	 */
	public final int getExtendedOffset() {
		//noinspection SwitchStatementWithoutDefaultBranch
		switch (variant) {
			// There is no case for variant 5, so it gets -1 along with unknown variants.
			case 0:
				return AddressMap.offset(7, 209) + baseIndex;

			case 2:
				return AddressMap.offset(11, 185) + baseIndex;

			case 4:
				return AddressMap.offset(15, 162) + baseIndex;
		}

		return -1;
	}

	/**
	 * Offset of the indexed parameter group
	 */
	@SuppressWarnings("MagicNumber")
	private static
	int getIndexOffset(final int index) {
		// Indexes 1 to 3 select parameter groups starting at 5, 9 and 13. Any other index,
		// including 0, maps to 0 and leaves the fixed sub-index unchanged.
		switch (index) {
			case 1:
				return 5;

			case 2:
				return 9;

			case 3:
				return 13;

			default:
				return 0;

		}
	}

	/**
	 * Each channel x owns three consecutive sub-indices for name, level and mute; for example x =
	 * 4 gives 12, 13 and 14. Here baseIndex goes inside AddressMap.offset.
	 */
	public final String getChannelName(final int x) {
		return AddressMap.path(AddressMap.offset(3, 33+baseIndex), x*3);
	}

	public final String getChannelLevel(final int x) {
		return AddressMap.path(AddressMap.offset(3, 33+baseIndex), x*3+1);
	}

	public final String getChannelMute(final int x) {
		return AddressMap.path(AddressMap.offset(3, 33+baseIndex), x*3+2);
	}

	/**
	 * Returns null for every pair of arguments.
	 */
	@Override
	public final String crossAddress(final int index, final int other) {return null;}

}
