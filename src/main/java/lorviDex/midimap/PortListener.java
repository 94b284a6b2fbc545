/*
 * Callbacks for ports arriving and leaving; the manager implements them and relays each one to its
 * own listeners.
 */
package lorviDex.midimap;

import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.ShortMessageSender;

public interface PortListener
{
    void onInputAdded(DelegatingEventSink in);

    void onOutputAdded(ShortMessageSender out);

    void onInputRemoved(DelegatingEventSink in);

    void onOutputRemoved(ShortMessageSender out);
}
