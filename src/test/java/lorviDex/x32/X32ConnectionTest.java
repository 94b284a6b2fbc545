package lorviDex.x32;

import lorviDex.automix.AutomixHandler;
import lorviDex.channel.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.session.ItemCallback;
import lorviDex.standin.OscConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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

	/** The copy job: a channel's config and sends copied to two others, on the console and in the app. */
	@Test
	public void x32CopiesAChannelToTwoOthers() throws Exception {
		Environment2 previous = QuSessionTest.environmentAt(InetAddress.getByName("127.0.0.2"));
		try (OscConsole console = new OscConsole(OscConsole.X32_PORT, "Stage", "X32", "4.06")) {
			console.set("/ch/02/config/name", "Vox");
			console.set("/ch/02/mix/01/level", 0.625f);
			console.set("/ch/02/mix/fader", 0.8f);
			MixerModel model = MixerModel.allBrands().brands[0].models[0];
			NetworkInterfaceBase port = model.createPort(new ConfigGroup());
			MixerBase<?> mixer = QuSessionTest.sync(model, QuSessionTest.connectPort(port), 100);

			BlockingQueue<String> done = new LinkedBlockingQueue<>();
			mixer.mapper.setTrack(1);
			mixer.mapper.setRoute(List.of(2, 3), 1 << 1 | 1 << 5, new ItemCallback() {
				public void setName(String name) { }
				public void open() { done.add("copied"); }
				public void close() { done.add("timed out"); }
			});
			assertEquals("copied", done.poll(15, TimeUnit.SECONDS));
			for (int target : new int[]{2, 3}) {
				String prefix = "/ch/0" + (target + 1);
				assertEquals("Vox", console.get(prefix + "/config/name"));
				assertEquals(0.625f, console.get(prefix + "/mix/01/level"));
				assertEquals(null, console.get(prefix + "/mix/fader"));
				Channel channel = mixer.channels[target];
				QuSessionTest.waitFor(() -> "Vox".equals(channel.getName().getValue()));
				assertEquals(prefix + "/config/name", channel.getName().getName());
				assertEquals("Vox", channel.getName().getValue());
				assertEquals(0.625f, channel.strip.sends[0].level.getValue(), 0.002f);
				assertEquals(0f, channel.strip.fader.getValue(), 0f);
			}
			mixer.getHost().close();
			port.release();
		} finally {
			ThreadPools.environment = previous;
		}
	}

	private static void connectSyncAndMoveFader(int index, int consolePort, String consoleModel, String firmware) throws Exception {
		Environment2 previous = QuSessionTest.environmentAt(InetAddress.getByName("127.0.0.2"));
		try (OscConsole console = new OscConsole(consolePort, "Stage", consoleModel, firmware)) {
			console.set("/ch/01/config/name", "Kick");
			console.set("/ch/01/mix/fader", 0.9f);
			console.set("/ch/01/mix/on", 0);
			console.set("/ch/01/mix/pan", 0.25f);
			console.set("/ch/01/config/color", 3);
			console.set("/config/amixenable/Y", 1);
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
			assertEquals(0.25f, channel.strip.pan.getValue(), 0.01f);
			if (index == 0) assertEquals(true, mixer.builder.get(AutomixHandler.class).yEnabled.getValue());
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
