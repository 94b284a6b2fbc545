package lorviDex.x32;

import lorviDex.channel.Channel;
import lorviDex.channel11.HostEntry;
import lorviDex.channel18.ChannelOptions;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.network3.NetworkListener;
import lorviDex.property.Property;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.standin.OscConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class X32ConnectionTest {

	@Test
	public void x32ConnectsByIpSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
		connectSyncAndMoveFader(0, OscConsole.X32_PORT, "X32", "4.06");
	}

	@Test
	public void xAirConnectsByIpSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
		connectSyncAndMoveFader(1, OscConsole.XAIR_PORT, "XR18", "1.17");
	}

	private static void connectSyncAndMoveFader(int index, int consolePort, String consoleModel, String firmware) throws Exception {
		Environment2 previous = ThreadPools.environment;
		InetAddress broadcast = InetAddress.getByName("127.0.0.2");
		ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
				new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? broadcast : null);
		try (OscConsole console = new OscConsole(consolePort, "Stage", consoleModel, firmware)) {
			console.set("/ch/01/config/name", "Kick");
			MixerModel model = MixerModel.allBrands().brands[0].models[index];
			NetworkInterfaceBase port = model.createPort(new ConfigGroup());
			BlockingQueue<Object> events = new LinkedBlockingQueue<>();
			port.addListener(new NetworkListener() {
				public void onAdded(HostEntry host) { }
				public void onRemoved(HostEntry host) { events.add(host); }
				public void onAddressChanged(String address) { }
				public void onNameChanged(String error) { events.add(error); }
			});
			port.connectTo(InetAddress.getLoopbackAddress());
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
				public void onCode(int state) { }
				public boolean isActive() { synced.countDown(); return false; }
			});
			sync.update();
			assertTrue("synced", synced.await(60, TimeUnit.SECONDS));
			// the link resends its hello every 2 s, so the console may be found again; no error is reported
			events.removeIf(e -> e instanceof HostEntry);
			assertEquals(null, events.poll());

			Property<String> name = null;
			Property<Float> fader = null;
			for (Channel ch : mixer.channels) {
				if (ch.getName() != null && "/ch/01/config/name".equals(ch.getName().getName())) {
					name = ch.getName();
					fader = ch.strip.fader;
				}
			}
			assertNotNull(name);
			assertEquals("Kick", name.getValue());
			assertEquals("/ch/01/mix/fader", fader.getName());

			fader.setValue(0.5f, console);
			waitFor(() -> Float.valueOf(0.5f).equals(console.get("/ch/01/mix/fader")));
			assertEquals(0.5f, console.get("/ch/01/mix/fader"));
			host.session.close();
			port.release();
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
