package lorviDex.x32;

import lorviDex.channel.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.property.Property;
import lorviDex.standin.OscConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
			console.set("/ch/01/mix/fader", 0.9f);
			console.set("/ch/01/mix/on", 0);
			MixerModel model = MixerModel.allBrands().brands[0].models[index];
			NetworkInterfaceBase port = model.createPort(new ConfigGroup());
			BlockingQueue<Object> events = QuSessionTest.connectPort(port);
			MixerBase<?> mixer = QuSessionTest.sync(model, events, 100);

			Channel channel = null;
			for (Channel ch : mixer.channels) {
				if (ch.getName() != null && "/ch/01/config/name".equals(ch.getName().getName())) {
					channel = ch;
				}
			}
			assertNotNull(channel);
			assertEquals("/ch/01/mix/fader", channel.strip.fader.getName());
			QuSessionTest.checkBothWays(channel.strip.fader, 0.9f, 0.5f, 0.25f, p -> (Float) console.get(p.getName()), (p, v) -> console.set(p.getName(), v));
			QuSessionTest.checkBothWays(channel.strip.enabled, false, true, false, p -> Integer.valueOf(1).equals(console.get(p.getName())), (p, v) -> console.set(p.getName(), v ? 1 : 0));
			QuSessionTest.checkBothWays(channel.getName(), "Kick", "Snare", "Tom", p -> (String) console.get(p.getName()), (p, v) -> console.set(p.getName(), v));
			mixer.getHost().close();
			port.release();
		} finally {
			ThreadPools.environment = previous;
		}
	}
}
