/*
 * SendsSubscribe with sub code 13, built for id 26 by ProtocolV180Factory.
 */
package lorviDex.proto180;

import lorviDex.message.SendsSubscribe;

public final class Request13 extends SendsSubscribe {

    @Override
    public final byte getSubCode() {
        return 13;
    }
}
