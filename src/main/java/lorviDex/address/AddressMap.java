package lorviDex.address;

import lorviDex.profile.Profile;

/**
 * Maps a channel's sends and names to console object addresses.
 */
public interface AddressMap extends Profile {

    int getKind();

    String formatShortName(int address, int channel);

    String formatLongName(int address, int channel);

    String formatDefaultName(int channel);

    static int address(int kind, int index) {
        return Profile.addressOf(kind, index);
    }

    static int encode(int kind, int index) {
        return Profile.addressOf(kind, index);
    }

    static String format(int address, int id) {
        return Profile.nameOf(address, id);
    }
}
