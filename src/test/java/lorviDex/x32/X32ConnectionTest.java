package lorviDex.x32;

import lorviDex.automix.AutomixHandler;
import lorviDex.channel.Channel;
import lorviDex.channel18.NullChannel;
import lorviDex.copy2.CopyController;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.runtime.StartLauncher;
import lorviDex.standin.OscConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class X32ConnectionTest {

	@Test
	public void x32ConnectsByIpSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
		connectSyncAndMoveFader(0, OscConsole.X32_PORT, "X32", "4.06");
	}

	@Test
	public void xAirConnectsByIpSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
		connectSyncAndMoveFader(1, OscConsole.XAIR_PORT, "XR18", "1.17");
	}

	/**
	 * A copy through the paste panel: a channel's config pasted to two others lands
	 * on both in the console and the app (the fader stays); an offline mixer's paste is refused. The panel's seventh
	 * row (Sends) lies past the screen's right edge, so the paste takes the rows a user reaches.
	 */
	@Test
	public void x32CopiesAChannelToTwoOthers() throws Exception {
		StartLauncher start = new StartLauncher();
		ActivityNavigator navigator = start.loop().workspace.getWorld();
		Environment2 previous = QuSessionTest.environmentAt(InetAddress.getByName("127.0.0.2"));
		try (OscConsole console = new OscConsole(OscConsole.X32_PORT, "Stage", "X32", "4.06")) {
			console.set("/ch/02/config/name", "Vox");
			console.set("/ch/02/mix/fader", 0.8f);
			console.set("/ch/04/config/name", "Keys");
			MixerModel model = MixerModel.allBrands().brands[0].models[0];
			NetworkInterfaceBase port = model.createPort(new ConfigGroup());
			MixerBase<?> mixer = QuSessionTest.sync(model, QuSessionTest.connectPort(port), 100);

			paste(start, navigator, mixer, "Config", "Keys");
			for (int target : new int[]{2, 3}) {
				String prefix = "/ch/0" + (target + 1);
				QuSessionTest.waitFor(() -> "Vox".equals(console.get(prefix + "/config/name")));
				assertEquals("Vox", console.get(prefix + "/config/name"));
				assertEquals(null, console.get(prefix + "/mix/fader"));
				Channel channel = mixer.channels[target];
				QuSessionTest.waitFor(() -> "Vox".equals(channel.getName().getValue()));
				assertEquals(prefix + "/config/name", channel.getName().getName());
				assertEquals("Vox", channel.getName().getValue());
				assertEquals(0f, channel.strip.fader.getValue(), 0f);
			}
			mixer.getHost().close();
			port.release();

			mixer.setHost(new NullChannel());
			paste(start, navigator, mixer);
			assertEquals("You must be connected to a mixer", ShadowToast.getTextOfLatestToast());
		} finally {
			ThreadPools.environment = previous;
		}
	}

	/** Copies channel 2 as its page does, and pastes it from channel 3's page with the rows tapped in the paste panel. */
	private static void paste(StartLauncher start, ActivityNavigator navigator, MixerBase<?> mixer, String... rows) throws Exception {
		mixer.mapper.setTrack(1);
		new CopyController(mixer.mapper, navigator).startCopy(0, mixer, 2);
		start.settle();
		for (String row : rows) start.tapOn(row);
		start.tapOn("Paste");
		start.settle();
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
