/*
 * Interface for implementations that supply a first and second byte.
 */
package lorviDex.io;

public interface ByteProvider {
    byte firstByte();

    byte secondByte();
}
