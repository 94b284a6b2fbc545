/*
 * Hashes a string, treating ASCII letters without regard to case and skipping spaces. Characters
 * are packed up to four at a time into an int, and each block is mixed into the running hash with
 * the MurmurHash3 x86_32 block constants and rotations. The final result is XORed with the number
 * of non-space characters. An empty string returns the seed unchanged.
 */
package lorviDex.protocol2;

public final class HashUtil
{
    public static int hash(final String s) {
        final int length = s.length();
        int hash = -886978882;
        int i = 0;
        int charCount = 0;
        while (i < length) {
            int wordChars = 0;
            int word = 0;
            // packs up to four upper-cased characters, spaces skipped
            while (wordChars < 4 && i < length) {
                // Only the low 8 bits of each character are kept, so "ab", "AB" and "A B" all hash
                // the same.
                int c = s.charAt(i++);
                if (c >= 97 && c <= 122) {
                    c -= 32;
                }
                if (c == 32) {
                    continue;
                }
                word = word << 8 | (c & 0xFF);
                ++wordChars;
                ++charCount;
            }
            // A short last block is not padded: "AB" packs as 0x4142. Spaces after a full block
            // still start a new loop pass, so "ABCD " mixes in an extra zero block and differs
            // from "ABCD".
            final int k = multiplyUnsigned(word, -862048943);
            final int h = hash ^ multiplyUnsigned(k >>> 17 | k << 15, 461845907);
            hash = addConstant(multiplyUnsigned(h >>> 19 | h << 13, 5));
        }
        return hash ^ charCount;
    }
    
    private static int addConstant(final int n) {
        // Adds 0xE6546B64, wrapping modulo 2^32.
        return (int)(3864292196L + (n & 0xFFFFFFFFL));
    }
    
    private static int multiplyUnsigned(final int n, final int n2) {
        // Keeps only the low 32 bits of the product.
        return (int)((n & 0xFFFFFFFFL) * (n2 & 0xFFFFFFFFL));
    }
}
