/*
 * Contract for a mixer address layout. Each lookup turns a zero-based channel index into an
 * integer address; the pair lookups also take a send index. getIndex is inherited from
 * IndexedValue.
 */
package lorviDex.dev.address;

import lorviDex.dev.drbox.IndexedValue;

public interface AddressMap extends IndexedValue {
    int primaryAddressOf(int channelIndex);
    int pairAddress(int channelIndex, int sendIndex);
    int secondaryAddress(int channelIndex);
    int secondaryPairAddress(int channelIndex, int sendIndex);
    int tertiaryAddress(int channelIndex);
    int tertiaryPairAddress(int channelIndex, int sendIndex);
    int quaternaryAddress(int channelIndex);
    int quaternaryPairAddress(int channelIndex, int sendIndex);
    int quinaryPairAddress(int channelIndex, int sendIndex);
}
