/*
 * A named device that pairs a client module with a device session and holds an ordered list of
 * controllers, exposed as its layer lists. addEvent and removeEvent attach or detach a controller
 * and then tell every message listener through the same onMessage call. The client module also
 * serves as the layer host.
 */
package lorviDex.midimap;

import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.controller.ControllerList;
import lorviDex.layers.LayerGroup;
import lorviDex.layers.LayerList;
import lorviDex.module3.ClientModule;
import lorviDex.transport3.DeviceSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MidiDevice implements LayerGroup
{
    public final ClientModule driver;

    public final DeviceSession port;

    public final MidiManager manager;

    private final List<MessageListener> listeners = new ArrayList<MessageListener>();

    public final ControllerList events = new ControllerList();

    public final String name;

    public MidiDevice(ClientModule module, DeviceSession engine, String name, MidiManager manager)
    {
        driver = module;
        port = engine;
        this.name = name;
        this.manager = manager;
    }

    @Override
    public final String getName()
    {
        return name;
    }

    public final void addListener(MessageListener listener)
    {
        listeners.add(listener);
    }

    public final void removeListener(MessageListener listener)
    {
        listeners.remove(listener);
    }

    public final Controller getEvent(int index)
    {
        // An out-of-range index gives null here, while getLayerList passes the index straight to
        // the list.
        if (index < 0 || index >= events.size())
        {
            return null;
        }
        return events.get(index);
    }

    @Override
    public final LayerList getLayerList(int index)
    {
        return events.get(index);
    }

    @Override
    public final List<? extends LayerList> getLayerLists()
    {
        return events;
    }

    public final int addEvent(Controller event)
    {
        event.attach();
        events.add(event);
        Iterator<MessageListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            MessageListener listener = iterator.next();
            listener.onMessage(event);
        }
        // The controller is appended, so its index is the last one, and every listener has run
        // before this returns.
        return events.size() - 1;
    }

    public final void removeEvent(int index)
    {
        // The controller is detached after it leaves the list. Listeners get it through onMessage
        // just as they do for an add, so the call alone does not tell the two cases apart.
        Controller event = events.remove(index);
        event.detach();
        Iterator<MessageListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            MessageListener listener = iterator.next();
            listener.onMessage(event);
        }
    }

    @Override
    public final Context2 getHost()
    {
        return driver;
    }
}
