package lorviDex.wing2;

import lorviDex.channel11.HostEntry;
import lorviDex.channel18.ChannelOptions;
import lorviDex.config.ConfigGroup;
import lorviDex.defaultbackend.DefaultBackend;
import lorviDex.environment.Environment2;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.mixer6.MixerSettings;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.property.Property;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.standin.WingConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WingConnectionTest {

    @Test
    public void driverConnectsByIpSyncsAndBothSidesHoldSetValues() throws Exception {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? InetAddress.getLoopbackAddress() : null);
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("bus.1.name", "Drums");
            DefaultBackend backend = new DefaultBackend();
            NetworkInterfaceBase port = backend.createPort(new ConfigGroup());
            BlockingQueue<Object> events = QuSessionTest.connectPort(port);
            Object event = events.poll(15, TimeUnit.SECONDS);
            assertTrue("connected, got " + event, event instanceof HostEntry);
            HostEntry host = (HostEntry) event;
            assertEquals("Stage", host.displayName);
            assertEquals("1.11.0", host.title);

            MixerBase<?> mixer = backend.findFirmware(host);
            mixer.setHost(host.session);
            ScopeList all = new ScopeList();
            all.add(-1);
            MixerSettings settings = new MixerSettings();
            settings.layoutSettings = new ScopeSelection(all);
            mixer.applySettings(settings);
            host.session.attach(mixer, new ChannelOptions(true, false));
            Notifier sync = host.session.getEvents();
            CountDownLatch synced = new CountDownLatch(1);
            sync.addListener(new EventListener() {
                public void onMessage(String text) { }
                public void onCode(int state) { }
                public boolean isActive() { synced.countDown(); return false; }
            });
            sync.update();
            assertTrue("synced", synced.await(10, TimeUnit.SECONDS));

            Property<String> name = ((ChannelBank) mixer.model).mixes.selectRange(mixer.channels).get(0).getName();
            assertNotNull(name);
            assertEquals("Drums", name.getValue());

            console.set("bus.1.name", "Vocals");
            Property<String> held = name;
            waitFor(() -> "Vocals".equals(held.getValue()));
            assertEquals("Vocals", name.getValue());

            name.setValue("Keys", this);
            waitFor(() -> "Keys".equals(console.get("bus.1.name")));
            assertEquals("Keys", console.get("bus.1.name"));
            host.session.close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
