/*
 * Opens, closes and lists input and output ports; the manager implements it by joining other
 * sources.
 */
package lorviDex.midimap;

import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.ShortMessageSender;

import java.util.Collection;

public interface PortSource
{

    void open();

    void close();

    Collection<DelegatingEventSink> getInputs();

    Collection<ShortMessageSender> getOutputs();
}
