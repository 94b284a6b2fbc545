/*
 * Anything that can report an integer index, as the address maps and offset calculators do.
 */
package lorviDex.dev.drbox;

public interface IndexedValue {
    int getIndex();
}
