/*
 * A device calls this with a controller it has just added or removed.
 */
package lorviDex.midimap;

import lorviDex.controller.Controller;

public interface MessageListener
{
    void onMessage(Controller event);
}
