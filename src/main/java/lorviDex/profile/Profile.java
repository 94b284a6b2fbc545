package lorviDex.profile;

/**
 * Address profile of a console: where a channel's parameters live. A parameter is named
 * "address/id" after the object address that holds it and its id there.
 */
public interface Profile {

    /** Object address of entry {@code index} in block {@code kind}. */
    static int addressOf(int kind, int index) {
        return kind << 8 | index;
    }

    /** Name of parameter {@code id} of the object at {@code address}. */
    static String nameOf(int address, int id) {
        return address + "/" + id;
    }
}
