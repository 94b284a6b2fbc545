package lorviDex.net2;

import lorviDex.message.DspSettings;
import lorviDex.message.MeterSubscribe;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysMessage;
import lorviDex.parser.PacketListener;
import lorviDex.proto180.ProtocolV180Factory;
import lorviDex.channel.Channel;
import lorviDex.channel11.HostEntry;
import lorviDex.channel18.ChannelOptions;
import lorviDex.channelstrip.Fader;
import lorviDex.channelstrip.StripList;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.environment.Environment2;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.fader.FaderGroup;
import lorviDex.fader.RotaryKnob;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.network3.NetworkListener;
import lorviDex.property.Property;
import lorviDex.runtime.StartLauncher;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.signaltap.SignalRow;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import lorviDex.widget.SimpleContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class QuSessionTest {

    private static Client connect(List<DspSettings> received) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        Client client = new Client();
        client.network.setRemoteAddress(lo);
        client.network.open();
        client.tcpSocket.connect(lo);
        MeterSubscribe hello = new MeterSubscribe();
        hello.meterId = client.network.getLocalPort();
        client.send(hello);
        client.sendStatus();
        assertNotNull("handshake", client.messageQueue.poll(5, TimeUnit.SECONDS));
        client.listener = new PacketListener() {
            @Override public void accept(SysMessage message) { }
            @Override public void accept(SysDataMessage message) { }
            @Override public void accept(DspSettings message) {
                DspSettings copy = new DspSettings();
                copy.sourceChannel = message.sourceChannel;
                copy.destChannel = message.destChannel;
                copy.amount = message.amount;
                received.add(copy);
            }
        };
        return client;
    }

    public static Environment2 loopbackEnvironment() {
        return environmentAt(InetAddress.getLoopbackAddress());
    }

    /** Lets the app's network environment report this address (its broadcasts go there); returns the one before. */
    public static Environment2 environmentAt(InetAddress address) {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? address : null);
        return previous;
    }

    @Test
    public void firmwareBelow190SwitchesToTheOlderProtocol() throws Exception {
        Environment2 previous = loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("QU", "Qu-24", 51326)) {
            Client current = connect(new CopyOnWriteArrayList<>());
            assertFalse(current.currentSource instanceof ProtocolV180Factory);
            current.shutdown();
            console.minor = 82;
            Client older = connect(new CopyOnWriteArrayList<>());
            assertTrue(older.currentSource instanceof ProtocolV180Factory);
            older.shutdown();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** The Qu family as allBrands() makes it: connect by address, sync all three steps, a fader, a mute and a name both ways. */
    @Test
    public void connectsSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        Environment2 previous = loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("QU", "Qu-16", 51326)) {
            console.values.put(quKey("4/7/0"), 0x4000);
            console.values.put(quKey("4/6/0"), 1);
            console.names.put("0/0", "Kick");
            MixerBase<?> mixer = connectAndSync(MixerModel.allBrands().brands[1].models[0], 100);
            checkBothWays(mixer.channels[0].strip.fader, (float) 0x4000, (float) 0x6a12, (float) 0x5000,
                    p -> (float) console.values.get(quKey(p.getName())), (p, v) -> console.set(quKey(p.getName()), v.intValue()));
            checkBothWays(mixer.channels[0].strip.enabled, false, true, false,
                    p -> Integer.valueOf(0).equals(console.values.get(quKey(p.getName()))), (p, v) -> console.set(quKey(p.getName()), v ? 0 : 1));
            checkBothWays(mixer.channels[0].getName(), "Kick", "Snare", "Tom",
                    p -> console.names.get("0/0"), (p, v) -> console.setName("0/0", v));
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /**
     * A Qu fader in a mix page strip, as the strip builds and binds its fader element, on the started app: the
     * console's 0x5a00 shows -38.0 dB on its track, a drag to the top sends +10 dB (0x8a00), and 0x2600 sits at the
     * bottom (-inf).
     */
    @Test
    public void faderShowsTheConsoleLevelOnItsTrack() throws Exception {
        StartLauncher start = new StartLauncher();
        start.tapOn("Skip");
        ActivityNavigator navigator = start.loop().workspace.getWorld();
        Environment2 previous = loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("QU", "Qu-16", 51326)) {
            console.values.put(quKey("4/7/0"), 0x5a00);
            MixerBase<?> mixer = connectAndSync(MixerModel.allBrands().brands[1].models[0], 100);
            Channel channel = mixer.channels[0];
            waitFor(() -> channel.strip.fader.getValue() == 0x5a00);
            // a mix page strip of its fader element, on the channel's own fader (layer index -1), where and as high as
            // the mix page shows a strip's fader (its foot, 350 px)
            MixerSettings settings = new MixerSettings();
            settings.layoutSettings = mixer.config;
            StripList elements = new StripList();
            elements.strips.add(new Fader());
            SignalRow row = new SignalRow(navigator, elements, settings, mixer, null);
            row.setSample(channel, mixer, -1);
            navigator.showScreen(new SimpleContainer(navigator) {
                { addChild(row); }
                @Override public void showOff() { row.onBounds(x, y + height - 350, Layout.stripWidth, 350); }
            });
            RotaryKnob knob = ((FaderGroup) row.children.get(0)).knob;
            start.settle();
            assertNotNull(start.label("-38.0"));

            console.set(quKey("4/7/0"), 0x2600);
            start.settle();
            assertNotNull(start.label("-\u221E"));
            // the knob at the bottom, dragged up past the track's top (the drag's first move only takes hold)
            float x = knob.x + knob.width * 0.53f;
            start.drag(x, knob.y + knob.height - knob.width * 0.6f, knob.y - knob.width * 0.6f);
            waitFor(() -> Integer.valueOf(0x8a00).equals(console.values.get(quKey("4/7/0"))));
            assertEquals(Integer.valueOf(0x8a00), console.values.get(quKey("4/7/0")));
            assertNotNull(start.label("+10.0"));
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** The stand-in's key of a DSP value "a/b/c[/d]": mode 4, a, b, routing 4, c, d. */
    private static String quKey(String name) {
        String[] p = (name + "/0").split("/");
        return String.format("04%02x%02x04%02x%02x", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
    }

    /**
     * Connects a family's port to the stand-in on 127.0.0.1, builds the mixer for the console it found, and syncs it
     * until the sync reports the given progress (100: done; 0: only starts it).
     */
    public static MixerBase<?> connectAndSync(MixerModel model, int progress) throws Exception {
        NetworkInterfaceBase port = model.createPort(new ConfigGroup());
        BlockingQueue<Object> events = connectPort(port);
        return sync(model, events, progress);
    }

    /** Connects the port to 127.0.0.1; the queue it returns gets each console found and each error reported. */
    public static BlockingQueue<Object> connectPort(NetworkInterfaceBase port) {
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        port.addListener(new NetworkListener() {
            public void onAdded(HostEntry host) { }
            public void onRemoved(HostEntry host) { events.add(host); }
            public void onAddressChanged(String address) { }
            public void onNameChanged(String error) { events.add(error); }
        });
        port.connectTo(InetAddress.getLoopbackAddress());
        return events;
    }

    /** Builds the mixer for the console the port reported to events and syncs it (see connectAndSync). */
    public static MixerBase<?> sync(MixerModel model, BlockingQueue<Object> events, int progress) throws Exception {
        Object event = events.poll(10, TimeUnit.SECONDS);
        assertTrue("connected, got " + event, event instanceof HostEntry);
        HostEntry host = (HostEntry) event;
        MixerBase<?> mixer = model.findFirmware(host);
        mixer.setHost(host.session);
        MixerSettings settings = new MixerSettings();
        ScopeList all = new ScopeList();
        all.add(-1);
        settings.layoutSettings = new ScopeSelection(all);
        mixer.applySettings(settings);
        host.session.attach(mixer, new ChannelOptions(true, false));
        Notifier sync = host.session.getEvents();
        CountDownLatch synced = new CountDownLatch(1);
        sync.addListener(new EventListener() {
            public void onMessage(String text) { events.add(text); }
            public void onCode(int state) { if (state >= progress) synced.countDown(); }
            public boolean isActive() { synced.countDown(); return false; }
        });
        sync.update();
        assertTrue("synced", progress == 0 || synced.await(30, TimeUnit.SECONDS));
        // the link resends its hello every 2 s, so the console may be found again; no error is reported
        events.removeIf(e -> e instanceof HostEntry);
        assertEquals(null, events.poll());
        return mixer;
    }
    /**
     * A parameter both ways: the app holds the console's value after the sync (synced), a value set in the app
     * reaches the console (sent, as held reads it), and a value set on the console reaches the app (pushed).
     */
    public static <T> void checkBothWays(Property<T> p, T synced, T sent, T pushed, Function<Property<T>, T> held, ConsoleSetter<T> set) throws Exception {
        // a console may send the values it holds after the reply that ends the sync
        waitFor(() -> same(synced, p.getValue()));
        assertTrue(p.getName() + ": " + p.getValue(), same(synced, p.getValue()));
        p.setValue(sent, held);
        waitFor(() -> same(sent, held.apply(p)));
        assertTrue(p.getName() + " on the console: " + held.apply(p), same(sent, held.apply(p)));
        set.set(p, pushed);
        waitFor(() -> same(pushed, p.getValue()));
        assertTrue(p.getName() + " back: " + p.getValue(), same(pushed, p.getValue()));
    }

    public interface ConsoleSetter<T> {
        void set(Property<T> p, T value) throws Exception;
    }

    private static boolean same(Object expected, Object actual) {
        if (expected instanceof Float && actual instanceof Float) return Math.abs((Float) expected - (Float) actual) < 0.002f;
        return expected.equals(actual);
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
    }
}
