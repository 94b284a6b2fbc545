/*
 * Send subclass that BusChannel creates for each bus send slot, carrying only its index.
 */
package lorviDex.mixer4;

import lorviDex.channel2.Send;

public final class AuxSend extends Send {
    public AuxSend(int index) {
        super(index);
    }
}
