package lorviDex.meter2;

import lorviDex.sending.SendQueue;
import lorviDex.message5.NamedValue;
import lorviDex.strategy.Controller;

/**
 * Controller for dynamic meter, gr meter and level meter.
 *
 */
public interface MeterHandler extends Controller{

    /**
     * Sets send queue. Buffered meter requests are resent to the new queue.
     *
     * @param queue queue
     */
    void rebind(SendQueue queue);


    /**
     * Parses meter response.
     *
     * @param event udp event
     */
    void handlePacket(NamedValue event);
}
