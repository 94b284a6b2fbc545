/*
 * Turns a channel kind, a base index and the counts held by a ChannelBank into formatted
 * addresses. The kind picks the branch in each switch. Kinds 0 and 1 get a stride of 7 and their
 * own send mapping, and kinds 2 and 4 share another send mapping. Kinds 3, 5 and unknown kinds
 * have no send mapping, so the send-based name methods throw for them. baseAddress stacks blocks
 * after 66 in the order kind 0, 1, 2, 3, 4, and the slot, step, fixed and dynamic getters add
 * offsets to that base.
 */
package lorviDex.siaddress;

import lorviDex.address.AddressMap;
import lorviDex.mixer.ChannelBank;

public class SiAddressMap implements AddressMap {
	/**
	 * Kinds outside 0 to 5 get null from the name switches, 0 from baseAddress and an exception
	 * from sendAddress.
	 */
	protected final int kind;
	protected final int base;
	/**
	 * Supplies the inputs, aux, mixes, matrices and dcas counts that shift the computed indices;
	 * these counts are read on each call.
	 */
	protected final ChannelBank owner;

	public SiAddressMap(ChannelBank owner, int k, int base) {
		this.kind = k;
		this.base = base;
		this.owner = owner;
	}

	@Override
	public final int getKind() {
		return kind;
	}

	@Override
	public final String formatShortName(int address, int channel) {
		// Kind 4 skips formatShort and numbers by channel after the mixes. For example, base 0,
		// channel 2 and 14 mixes give 17.
		if(kind == 4) {
			address = sendAddress(address);
			return AddressMap.format(address, base + channel + owner.mixes.count + 1);
		}

		address = sendAddress(address);
		return formatShort(address);
	}

	@Override
	public final String formatLongName(int address, int channel) {
		// Kinds 2 and 4 number by channel after the mixes and matrices, and kind 4 adds 14 more.
		// With base 0, channel 0, 14 mixes and 8 matrices, kind 2 gives 22 and kind 4 gives 36.
		if(kind == 2) {
			address = sendAddress(address);
			return AddressMap.format(address, base + channel + owner.mixes.count + owner.matrices.count);
		}
		if(kind == 4) {
			address = sendAddress(address);
			return AddressMap.format(address, base + channel + owner.mixes.count + owner.matrices.count + 1 + 13);
		}

		address = sendAddress(address);
		return formatLong(address);
	}
	
	@Override
	public final String formatDefaultName(int c) {
		// Passes c as the send index with channel 0, so for kinds 3 and 5 this throws through
		// sendAddress.
		return formatLongName(c, 0);
	}

	/**
	 * For kinds 0 and 1, send indices below the mix count map to slot index + 3, and the rest map
	 * past 158, shifted by half the DCA count. Kinds 2 and 4 start after the mixes.
	 */
	protected int sendAddress(int index) {
		switch(kind) {
		case 1:
		case 0:
			if(index >= owner.mixes.count) {
				// This is integer division. With 14 mixes and 8 DCAs, index 15 gives address(0,
				// 159) + 4, and 9 DCAs would also give a mid of 4.
				int mid = owner.dcas.count / 2;
				return AddressMap.address(0, (index - owner.mixes.count + 158)) + mid;
			}
			else {
				return AddressMap.address(0, index + 3);
			}
			case 2:
			case 4:
				return AddressMap.address(0, owner.mixes.count + 3 + index);
			case 3:
			case 5:
		default:
			throw new RuntimeException("Invalid send index: "+index);
		}
	}

	@Override
	public final String getShortLabel() {
		// Kinds 0 and 1 share slot 21, and kinds 2 and 3 share slot 1. The number after the slot
		// still differs by kind, because it comes from formatShort.
		switch(kind) {
		case 1:
			return formatShort(AddressMap.address(0, 21));
		case 0:
			return formatShort(AddressMap.address(0, 21));
		case 2:
		case 3:
			return formatShort(AddressMap.address(0, 1));
		case 4:
			return formatShort(AddressMap.address(0, 2));
		case 5:
			return formatShort(AddressMap.address(0, 66));
		}
		return null;
	}

	@Override
	public final String getLongLabel() {
		switch(kind) {
		case 0:
		case 1:
			return formatLong(AddressMap.address(0, 21));
		case 2:
		case 3:
			return formatLong(AddressMap.address(0, 1));
		case 4:
			return formatLong(AddressMap.address(0, 2));
		case 5:
			return formatLong(AddressMap.address(0, 66));
		}
		return null;
	}

	@Override
	public String getName() {
		// Kinds 0 and 1 use slot 62, kinds 2 to 4 use slot 63 and kind 5 uses slot 68. Each kind's
		// number runs past the count used by the kind before it.
		switch(kind) {
		case 0: return AddressMap.format(AddressMap.address(0, 62), base + 1);
		case 1: return AddressMap.format(AddressMap.address(0, 62), base + owner.inputs.count + 1);
		case 2: return AddressMap.format(AddressMap.address(0, 63), base + 1);
		case 3: return AddressMap.format(AddressMap.address(0, 63), base + owner.mixes.count + 1);
		case 4:
		{
			int expressionIndices = 1;

			// A base of 1 shifts the number up by one more. With 14 mixes and 8 matrices, base 0
			// gives 23 and base 1 gives 25.
			if(base == 1) {
				expressionIndices++;
			}
			return AddressMap.format(AddressMap.address(0, 63), base + owner.mixes.count + owner.matrices.count + expressionIndices);
		}
		case 5: return AddressMap.format(AddressMap.address(0, 68), base + 1);
		}
		return null;
	}

	private String formatShort(int address) {
		// Kinds 0, 2, 4 and 5 print base + 1, kind 1 counts past the inputs and kind 3 counts past
		// the mixes.
		switch(kind) {
		case 0: return AddressMap.format(address, base + 1);
		case 1: return AddressMap.format(address, base + owner.inputs.count + 1);
		case 2:
		case 4: return AddressMap.format(address, base + 1);
		case 3:
		{
			return AddressMap.format(address, base + owner.mixes.count + 1);
		}
		case 5:
		{
			return AddressMap.format(address, base + 1);
		}
		}
		return null;
	}

	@Override
	public final String getSlotName2() {
		// Slot names sit 21 past the stride plus the slot number. For kinds 0 and 1, with stride
		// 7, slot 2 is offset 30 and slot 13 is 41; for other kinds slot 2 is 23.
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 2);
	}
	@Override
	public final String getSlotName3() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 3);
	}
	@Override
	public final String getSlotName4() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 4);
	}
	@Override
	public final String getSlotName5() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 5);
	}
	@Override
	public final String getSlotName6() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 6);
	}
	@Override
	public final String getSlotName7() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 7);
	}

	@Override
	public final String getSlotName11() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 11);
	}
	@Override
	public final String getSlotName12() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 12);
	}
	@Override
	public final String getSlotName13() {
		return AddressMap.format(baseAddress(), addressStride() + 6 + 15 + 13);
	}

	@Override
	public final String getSlotName1() {
		// Slot 1 is offset 14 for kinds 0 and 1 and offset 7 for every other kind.
		return AddressMap.format(baseAddress(), addressStride() + 6 + 1);
	}

	@Override
	public final String getStepOffset(int stepIndex) {
		// getStepOffset1 to 3 add 1, 2 and 3 to the same entry address, giving four consecutive
		// offsets per step index.
		return AddressMap.format(baseAddress(), entryAddress(stepIndex));
	}
	@Override
	public final String getStepOffset1(int stepIndex) {
		return AddressMap.format(baseAddress(), entryAddress(stepIndex) + 1);
	}
	@Override
	public final String getStepOffset2(int stepIndex) {
		return AddressMap.format(baseAddress(), entryAddress(stepIndex) + 2);
	}
	@Override
	public final String getStepOffset3(int stepIndex) {
		return AddressMap.format(baseAddress(), entryAddress(stepIndex) + 3);
	}

	@Override
	public final String getFixed1() {
		// Fixed offsets 1 to 7 ignore the stride, so they are the same for every kind relative to
		// its base address.
		return AddressMap.format(baseAddress(), 1);
	}

	@Override
	public final String getFixed2() {
		return AddressMap.format(baseAddress(), 2);
	}

	@Override
	public final String getFixed3() {
		return AddressMap.format(baseAddress(), 3);
	}
	@Override
	public final String getFixed4() {
		return AddressMap.format(baseAddress(), 4);
	}
	@Override
	public final String getFixed5() {
		return AddressMap.format(baseAddress(), 5);
	}
	@Override
	public final String getFixed6() {
		return AddressMap.format(baseAddress(), 6);
	}
	@Override
	public final String getFixed7() {
		return AddressMap.format(baseAddress(), 7);
	}

	@Override
	public final String getDynamic1() {
		// Dynamic offsets add the stride. getDynamic3, for example, is offset 10 for kinds 0 and 1
		// and offset 3 for the rest.
		return AddressMap.format(baseAddress(), addressStride() + 1);
	}
	@Override
	public final String getDynamic2() {
		return AddressMap.format(baseAddress(), addressStride() + 2);
	}
	@Override
	public final String getDynamic3() {
		return AddressMap.format(baseAddress(), addressStride() + 3);
	}
	@Override
	public final String getDynamic4() {
		return AddressMap.format(baseAddress(), addressStride() + 4);
	}
	@Override
	public final String getDynamic5() {
		return AddressMap.format(baseAddress(), addressStride() + 5);
	}
	@Override
	public final String getDynamic6() {
		return AddressMap.format(baseAddress(), addressStride() + 6);
	}

	@Override
	public final String getDynamic22() {
		return AddressMap.format(baseAddress(), addressStride() + 22);
	}

	@Override
	public final String getNameRow(int rowIndex) {
		// Only kinds 2, 3 and 4 have name rows, and row 0 is number 29. Kind 3's slot is pushed
		// past the mixes, and other kinds get null.
		switch(kind) {
		case 2:
		return AddressMap.format(AddressMap.address(0, 22 + base), 29 + rowIndex);
		case 3:
		return AddressMap.format(AddressMap.address(0, 22 + owner.mixes.count + base), 29 + rowIndex);
		case 4:
		return AddressMap.format(AddressMap.address(0, 41 + base), 29 + rowIndex);
		}
		return null;
	}

	private String formatLong(int address) {
		// Long names count past earlier blocks. Kind 0 counts past the inputs and aux, kind 1 past
		// twice the inputs plus the aux, and kinds 2 and 3 do the same with mixes and matrices.
		// Kind 4 uses base + 3, and kind 5 counts past the DCAs.
		switch(kind) {
		case 0: return AddressMap.format(address, base + owner.inputs.count + owner.aux.count + 1);
		case 1: return AddressMap.format(address, base + (owner.inputs.count << 1) + owner.aux.count + 1);
		case 2: return AddressMap.format(address, base + owner.mixes.count + owner.matrices.count + 1);
		case 3: return AddressMap.format(address, base + (owner.mixes.count << 1) + owner.matrices.count + 1);
		case 4:
		{
			int expressionIndices = 2 + 1;
			return AddressMap.format(address, base + expressionIndices);
		}
		case 5: return AddressMap.format(address, base + owner.dcas.count + 1);
		}

		return null;
	}

	protected int baseAddress() {
		// Kinds 2 to 4 also skip 12 after the inputs and aux. With base 0, 32 inputs, 8 aux and 14
		// mixes, kind 3 starts at 66 + 32 + 8 + 12 + 14 = 132.
		switch(kind) {
		case 3:
			return AddressMap.address(0, 66 + base + owner.inputs.count + owner.aux.count + 12 + owner.mixes.count);
		case 2:
			return AddressMap.address(0, 66 + base + owner.inputs.count + owner.aux.count + 12);
		case 1:
			return AddressMap.address(0, 66 + base + owner.inputs.count);
		case 0:
			return AddressMap.address(0, 66 + base);
		case 4:
			return AddressMap.address(0, 66 + base + owner.inputs.count + owner.aux.count + 12 + owner.mixes.count + owner.matrices.count);

		}
		// Kind 5 and unknown kinds get a raw 0, not an address built by AddressMap.address.
		return 0;
	}

	private int entryAddress(int pos) {
		// Entries start 8 past the stride. With stride 7, position 0 is 15, position 1 is 19 and
		// position 2 is 22.
		int start = addressStride() + 6 + 1 + 1;
		if(pos == 0) return start;

		start += 1;

		// each further entry takes three addresses
		int step = 3;
		return start + (pos * step);
	}

	/**
	 * Only kinds 0 and 1 reserve the 7 leading offsets. Every other kind gets 0, which moves its
	 * slot, step and dynamic offsets down by 7.
	 */
	private int addressStride() {
		switch(kind) {
			case 0:
			case 1:
				return 7;

		}
		return 0;
	}

	
}
