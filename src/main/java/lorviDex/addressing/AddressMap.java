package lorviDex.addressing;

/**
 * Address layout of one channel: each getter gives the address of one parameter. Addresses are
 * "/block-offset/parameter".
 */
public interface AddressMap {
    String blockAddress(int index, int unused);

    String blockNextAddress(int index);

    String crossAddress(int index, int other);

    String extendedAddress11();

    String extendedAddress129();

    String extendedAddress130();

    String extendedAddress2();

    String extendedAddress31();

    String extendedAddress32();

    String extendedAddress34();

    String extendedAddress35();

    String extendedAddress4();

    String extendedAddress50();

    String extendedAddress51();

    String extendedAddress52();

    String extendedAddress53();

    String extendedAddress55();

    String extendedAddress56();

    String extendedAddress57();

    String extendedAddress64();

    String extendedAddress65();

    String extendedAddress66();

    String extendedAddress67();

    String extendedAddress68();

    String extendedAddress69();

    String extendedAddress7();

    String extendedAddress8();

    String getAddressLabel();

    String indexedAddress13(int o);

    String indexedAddress14(int o);

    String indexedAddress15(int o);

    String indexedAddress16(int o);

    String originAddress();

    String pairedChannelAddress(int ch);

    String primaryAddress();

    String secondaryAddress();

    int getVariant();

    /**
     * The address of parameter param inside the block at offset.
     */
    static String path(int offset, int param) {
        return "/" + offset + "/" + param;
    }

    /**
     * The offset of entry idx in address block block.
     */
    static int offset(int block, int idx) {
        return (block << 16) | idx;
    }
}
