/*
 * ConsoleSubscribe with sub code 14, built for id 25 by ProtocolV180Factory.
 */
package lorviDex.proto180;

import lorviDex.message.ConsoleSubscribe;

public final class Request14 extends ConsoleSubscribe {

    @Override
    public final byte getSubCode() {
        return 14;
    }
}
