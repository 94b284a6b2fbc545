package lorviDex.codec;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Checks an entered password against the 4-byte hash the console keeps for a user (CRC-32 of the
 * password's UTF-8 bytes, low byte first).
 */
public final class HashVerifier {

    private HashVerifier() {
    }

    public static boolean verifyHash(String password, byte[] hash) {
        if (password == null || hash.length != 4) {
            return false;
        }
        CRC32 crc = new CRC32();
        crc.update(password.getBytes(StandardCharsets.UTF_8));
        long value = crc.getValue();
        for (int i = 0; i < 4; i++) {
            if (hash[i] != (byte) (value >> (8 * i))) {
                return false;
            }
        }
        return true;
    }
}
