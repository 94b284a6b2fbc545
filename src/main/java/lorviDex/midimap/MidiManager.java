/*
 * Keeps the MIDI device sessions and relays port arrivals and removals from its sources to the
 * registered port listeners. It ticks every session on a timer that runs only while some session's
 * engine is active, and saves or loads the device list as a settings file. createPort names a
 * session, registers it in the shared registry, adds it to ports and to the port listeners, and
 * then announces it; removePort undoes those steps and checks the timer again. load first clears
 * all sessions, migrates a legacy flat controller list into per-device groups, rebuilds the
 * sessions, and saves the file again if it migrated.
 */
package lorviDex.midimap;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.settings.ArrayNode;
import lorviDex.data.DataFile;
import lorviDex.settings.Settings;
import lorviDex.timer.Timer;
import lorviDex.catalog.Named;
import lorviDex.catalog.NamedRegistry;
import lorviDex.config.DevsonException;
import lorviDex.context.Context2;
import lorviDex.controller.ResetOnChangeListener;
import lorviDex.devicelist.DeviceList;
import lorviDex.layers.LayerGroup;
import lorviDex.module3.ClientModule;
import lorviDex.settings4.Identity;
import lorviDex.settings4.SettingEntry;
import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;
import lorviDex.transport3.StateListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MidiManager implements TimerListener, StateListener, PortSource, PortListener, SettingEntry
{
    /**
     * Receives every port change relayed from the sources, and each created session is added here
     * too.
     */
    public final List<PortListener> listeners;

    public final List<DeviceListener> deviceListeners;

    private final List<PortSource> sources;

    private final NamedRegistry<LayerGroup> registry;

    private final Context2 context;

    /**
     * Copy-on-write, so onTick, close and refreshState iterate over a snapshot even while sessions
     * are added or removed.
     */
    public final List<DeviceSession> ports;

    /**
     * Calls onTick on this manager, and refreshState keeps it running only while some session's
     * engine is active.
     */
    private final Timer cache;

    /**
     * Created on the first createPort and shared by every client module created after it.
     */
    private ResetOnChangeListener system;

    @Override
    public final Collection getInputs()
    {
        return getInputPorts();
    }

    @Override
    public final Collection getOutputs()
    {
        return getOutputPorts();
    }

    public MidiManager(DriverProvider provider, NamedRegistry<LayerGroup> registry, Context2 context)
    {
        listeners = new ArrayList<PortListener>();
        deviceListeners = new ArrayList<DeviceListener>();
        ports = new CopyOnWriteArrayList<DeviceSession>();
        cache = new Timer(500, 125);

        sources = new ArrayList<PortSource>();
        // The provider gets this manager as the port listener, so each source's port changes pass
        // through the relay methods below.
        List<PortSource> sources = provider.createPortSources(this);
        this.sources.addAll(sources);

        this.registry = registry;
        this.context = context;
        // Wiring the listener makes the timer call back onTick here.
        cache.listener = this;
    }

    public final int indexOfPort(DeviceSession port)
    {
        // Compares by identity, not equals.
        for (int i = 0; i < ports.size(); i++)
        {
            if (ports.get(i) == port)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * The name starts from the current port count and skips any name already in the registry.
     */
    public final DeviceSession createPort()
    {
        int index = ports.size();
        // For example, with two ports and midiDev-2 already registered, index 2 is taken, so the
        // name becomes midiDev-3.
        while (((Map) registry.items).containsKey("midiDev-" + index))
        {
            index++;
        }

        // The reset listener is built from the context state once and then reused, so every client
        // module created here shares it.
        if (system == null)
        {
            system = new ResetOnChangeListener(context.getState());
        }
        ResetOnChangeListener updater = system;

        ClientModule driver = new ClientModule(context, updater);
        DeviceSession engine = new DeviceSession(this);
        // The device gets its name before it is registered, because the registry key comes from
        // getName.
        engine.context = new MidiDevice(driver, engine, "midiDev-" + index, this);

        Named named = engine.context;
        ((Map) registry.items).put(named.getName(), named);
        ports.add(engine);
        // The session is also registered as a port listener so it hears about port changes;
        // removePort takes it off this list again.
        listeners.add(engine);

        // Device listeners hear of the session only after it is registered, stored in ports and
        // listening for port changes.
        Iterator<DeviceListener> i = deviceListeners.iterator();
        while (i.hasNext())
        {
            DeviceListener listener = i.next();
            listener.onDeviceAdded(engine);
        }

        return engine;
    }

    public final DeviceSession getPort(int index)
    {
        return ports.get(index);
    }

    public final void removePort(DeviceSession port)
    {
        Named named = port.context;
        registry.items.remove(named.getName());
        // Both serials are cleared and the session is shut down before it leaves the lists.
        // refreshState then stops the timer if no remaining engine is active.
        port.setInputSerial(null);
        port.setOutputSerial(null);
        port.shutdown();
        listeners.remove(port);
        ports.remove(port);
        refreshState();
        Iterator<DeviceListener> i = deviceListeners.iterator();
        while (i.hasNext())
        {
            DeviceListener listener = i.next();
            listener.onDeviceRemoved(port);
        }
    }

    /**
     * Builds a new list on each call by joining every source's inputs in source order. Nothing is
     * cached, so port changes show on the next call.
     */
    public final DeviceList<DelegatingEventSink> getInputPorts()
    {
        DeviceList<DelegatingEventSink> infos = new DeviceList<DelegatingEventSink>();
        Iterator<PortSource> drivers = sources.iterator();
        while (drivers.hasNext())
        {
            PortSource driver = drivers.next();
            infos.addAll(driver.getInputs());
        }
        return infos;
    }

    /**
     * Same as getInputPorts, but for outputs.
     */
    public final DeviceList<ShortMessageSender> getOutputPorts()
    {
        DeviceList<ShortMessageSender> infos = new DeviceList<ShortMessageSender>();
        Iterator<PortSource> drivers = sources.iterator();
        while (drivers.hasNext())
        {
            PortSource driver = drivers.next();
            infos.addAll(driver.getOutputs());
        }
        return infos;
    }

    public final void addListener(PortListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public final void open()
    {
        // Opens the sources in order. The timer is started by refreshState, not here.
        Iterator<PortSource> drivers = sources.iterator();
        while (drivers.hasNext())
        {
            PortSource driver = drivers.next();
            driver.open();
        }
    }

    @Override
    public final void close()
    {
        // The timer stops before the sessions shut down, and the sessions shut down before their
        // sources close.
        cache.stop();
        Iterator<DeviceSession> engines = ports.iterator();
        while (engines.hasNext())
        {
            DeviceSession engine = engines.next();
            engine.shutdown();
        }
        Iterator<PortSource> drivers = sources.iterator();
        while (drivers.hasNext())
        {
            PortSource driver = drivers.next();
            driver.close();
        }
    }

    @Override
    public final void onOutputAdded(ShortMessageSender out)
    {

        // Forwards the new output to every port listener, and those include each created session.
        Iterator<PortListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            PortListener listener = iterator.next();
            listener.onOutputAdded(out);
        }
    }

    @Override
    public final void onInputAdded(DelegatingEventSink in)
    {

        Iterator<PortListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            PortListener listener = iterator.next();
            listener.onInputAdded(in);
        }
    }

    @Override
    public final void onInputRemoved(DelegatingEventSink in)
    {

        // Removals fan out the same way, reaching sessions and outside listeners alike.
        Iterator<PortListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            PortListener listener = iterator.next();
            listener.onInputRemoved(in);
        }
    }

    @Override
    public final void onOutputRemoved(ShortMessageSender out)
    {

        Iterator<PortListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            PortListener listener = iterator.next();
            listener.onOutputRemoved(out);
        }
    }

    @Override
    public final void save(File file) throws IOException
    {
        // The file is created first if it is missing, and the check is repeated just before
        // writing.
        if (!file.exists())
        {
            if (!file.createNewFile())
            {
                throw new IOException("Could not create file: " + file.getName());
            }
        }
        Settings cm = new Settings();
        ArrayNode controllers = new ArrayNode();
        // Each session serializes itself, and the list keeps port order, which load replays to
        // recreate the sessions in the same order.
        Iterator ports = this.ports.iterator();
        while (ports.hasNext())
        {
            DeviceSession engine = (DeviceSession) ports.next();
            controllers.add(engine.saveSettings());
        }
        cm.put("devices", controllers);
        DataFile dataFile = new DataFile(cm);
        // With a null property there is nothing to write with, so save fails before the file is
        // opened and truncated.
        if (dataFile.property == null)
        {
            throw new IOException("Devson property is null");
        }
        if (!file.exists() && !file.createNewFile())
        {
            throw new IOException("Could not create file: " + file.getName());
        }
        // The file is opened without append, so it is overwritten, and try-with-resources closes
        // the stream even if writing fails.
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file, false)))
        {
            dataFile.property.write(stream, dataFile.root, null);
        }
    }

    @Override
    public final void load(File file) throws IOException
    {
        if (!file.exists())
        {
            throw new IOException("File does not exist: " + file.getName());
        }

        // Every existing session is removed before the file is read, even if reading then fails.
        reset();

        try
        {
            Settings input = DataFile.read(file);

            // legacy loader
            List<Settings> legacyList = input.getList("controller");
            if (legacyList != null)
            {
                // Legacy controllers are grouped by input serial joined to output serial. For
                // example, two controllers with input X and output Y share the key XY and become
                // one device.
                Map<String, List<Settings>> map = new HashMap<String, List<Settings>>();
                for (Settings legacy : legacyList)
                {
                    String inputSerial = legacy.getString("inputDeviceSerialNr", "");
                    String outputSerial = legacy.getString("outputDeviceSerialNr", "");
                    String key = inputSerial + outputSerial;
                    List<Settings> legacyDevices = map.get(key);
                    if (legacyDevices == null)
                    {
                        legacyDevices = new ArrayList<Settings>();
                        map.put(key, legacyDevices);
                    }
                    legacyDevices.add(legacy);
                }
                // Each group becomes one device named Device-0, Device-1 and so on, in HashMap
                // iteration order. It takes its port serials from the group's first entry and
                // holds its controllers, with the old serial keys removed, under cm and
                // controllers.
                int i = 0;
                input = new Settings();
                ArrayNode newList = new ArrayNode();
                for (Map.Entry<String, List<Settings>> entry : map.entrySet())
                {
                    List<Settings> legacyDevices = entry.getValue();
                    String in = legacyDevices.get(0).getString("inputDeviceSerialNr", "");
                    String out = legacyDevices.get(0).getString("outputDeviceSerialNr", "");
                    Settings newDevice = new Settings();
                    newDevice.put("name", "Device-" + i);
                    newDevice.put("inputPortSerialNr", in);
                    newDevice.put("outputPortSerialNr", out);
                    ArrayNode newList2 = new ArrayNode();
                    for (Settings legacyDevice : legacyDevices)
                    {
                        legacyDevice.remove("inputDeviceSerialNr");
                        legacyDevice.remove("outputDeviceSerialNr");
                        newList2.add(legacyDevice);
                    }
                    Settings newDevice2 = new Settings();
                    newDevice2.put("controllers", newList2);
                    newDevice.put("cm", newDevice2);
                    i++;
                    newList.add(newDevice);
                }
                input.put("devices", newList);
            }
            List<Settings> devices = input.getList("devices");
            Iterator<Settings> i = devices.iterator();
            while (i.hasNext())
            {
                Settings drivers = i.next();
                // Each entry gets a new registered session from createPort and loads its settings
                // into it. The session is then offered every current input and output port.
                DeviceSession engine = createPort();
                engine.loadSettings(drivers);
                engine.addAll(getInputPorts(), getOutputPorts());
            }
            // resave migrated controllers
            if (legacyList != null)
            {
                // Writing back in the devices layout means the next load skips migration.
                save(file);
            }
        }
        catch (NullPointerException e)
        {
            // Both kinds of failure are thrown again as IOException, carrying only the original
            // message.
            throw new IOException("Could not load s ettings: " + e.getMessage());
        }
        catch (DevsonException e)
        {
            throw new IOException("Could not load s ettings: " + e.getMessage());
        }
    }

    @Override
    public final void reset()
    {
        // Always removes index 0, so each removePort shrinks the list until the loop ends.
        while (ports.size() > 0)
        {
            removePort(ports.get(0));
        }
    }

    @Override
    public final String getFileName()
    {
        return "midiMap.mmp";
    }

    @Override
    public final int getId()
    {
        return 2;
    }

    @Override
    public final Identity getInfo()
    {
        return new Identity(2, "Midi");
    }

    @Override
    public final void onTick()
    {
        // Every session ticks on each timer callback, and the copy-on-write list lets this run
        // during adds and removes.
        Iterator<DeviceSession> engines = ports.iterator();
        while (engines.hasNext())
        {
            DeviceSession engine = engines.next();
            engine.tick();
        }
    }

    /**
     * If any session's engine is active, the timer is stopped and started again. If none is
     * active, it is only stopped.
     */
    private void refreshState()
    {
        Iterator<DeviceSession> engines = ports.iterator();
        while (engines.hasNext())
        {
            DeviceSession osEventDriver = engines.next();
            if (osEventDriver.engine.isActive())
            {
                cache.stop();
                cache.start();
                return;
            }
        }
        cache.stop();
    }

    @Override
    public final void onStateChanged()
    {
        // A change in session state checks again whether ticking should run.
        refreshState();
    }
}
