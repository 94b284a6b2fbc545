package lorviDex.runtime;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.ParametricBand;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.session5.ConnectionSession;
import lorviDex.standin.WingConsole;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;
import lorviDex.widget.ShapeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * App link and Auto EQ are pro-version features in this build (the link's Enable switch is locked, the main menu's
 * Auto EQ entry only posts a notice), so the tests start behind that check: the link is switched on in the session's
 * settings as the Enable switch would, and the Auto EQ pages are opened by their ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppLinkAutoEqTest {
    private WingConsole console;
    private StartLauncher start;
    private ActivityNavigator navigator;
    private ConnectionSession session;

    @Before
    public void connect() throws Exception {
        console = new WingConsole("Stage", "Wing", "1", "1.11.0");
        // one RTA band stands 9 dB above the others
        console.rtaRaise[60] = 9f;
        start = StartLauncher.connected();
        navigator = start.loop().workspace.getWorld();
        session = start.loop().getSession();
        waitFor(() -> false, 10);
        start.tapOn("Skip");
    }

    @After
    public void close() {
        console.close();
    }

    @Test
    public void appLinkListsPeersAndDropsThemWhenSilent() throws Exception {
        MixerSettings settings = session.materials;
        settings.appLink.enabled = true;
        session.textures.dataChanged(settings, settings, settings);
        navigator.show(navigator.getActivity(56));
        try (Peer a = new Peer("Tablet A"); Peer b = new Peer("Tablet B")) {
            assertTrue(waitFor(() -> shown("Tablet A") == 1 && shown("Tablet B") == 1, 50));
            a.close();
            assertTrue(waitFor(() -> shown("Tablet A") == 0, 120));
            assertEquals(1, shown("Tablet B"));
            b.close();
            assertTrue(waitFor(() -> shown("Tablet B") == 0, 120));
        }
    }

    @Test
    public void autoEqFitsTheRaisedBandAndApplySendsIt() throws Exception {
        navigator.show(navigator.getActivity(47));
        start.frames(5);
        press("Measure");
        waitFor(() -> false, 70);
        press("Next step");
        assertEquals(48, navigator.getCurrent().id);
        press("Calculate");
        assertEquals(49, navigator.getCurrent().id);
        press("Apply");
        waitFor(() -> false, 10);

        MixerBase<?> mixer = session.renderer;
        ParametricBand cut = null;
        for (ParametricBand band : mixer.channels[0].auxGroup.getBands2()) {
            if (cut == null || band.gain.getValue() < cut.gain.getValue()) cut = band;
            assertEquals(band.freq.getValue(), console.get(band.freq.getName()));
            assertEquals(band.gain.getValue(), console.get(band.gain.getName()));
            assertEquals(band.q.getValue(), console.get(band.q.getName()));
        }
        // the RTA's band 60 of 120 sits at the middle of the frequency scale; measured over 50 samples its 9 dB
        // show as about 5.7 dB above the average, and the deepest cut takes them out with the narrowest Q the fit
        // tries (its sweep of Q positions in steps of 0.05 ends at 0.95)
        assertEquals(mixer.levelSource.secondaryConverter.toValue(0.5f), cut.freq.getValue(), 1f);
        assertEquals(-5.7f, cut.gain.getValue(), 0.25f);
        assertEquals(mixer.levelSource.bandSet.toValue(0.95f), cut.q.getValue(), 0.01f);
    }

    /** An app on the link: says /hi with its group and name every 300 ms from its own loopback address. */
    private static final class Peer implements AutoCloseable {
        private final DatagramSocket socket;
        private final Thread thread;

        Peer(String name) throws Exception {
            socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            byte[] hi = osc("/hi", ",ss", "default", name);
            thread = new Thread(() -> {
                try {
                    while (!socket.isClosed()) {
                        socket.send(new DatagramPacket(hi, hi.length, InetAddress.getLoopbackAddress(), 5223));
                        Thread.sleep(300);
                    }
                } catch (Exception ignored) {
                }
            });
            thread.start();
        }

        private static byte[] osc(String... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (String part : parts) {
                byte[] b = part.getBytes(StandardCharsets.US_ASCII);
                out.write(b, 0, b.length);
                for (int i = b.length; i % 4 != 3; i++) out.write(0);
                out.write(0);
            }
            return out.toByteArray();
        }

        @Override
        public void close() throws InterruptedException {
            socket.close();
            thread.join();
        }
    }

    private long shown(String text) {
        return start.screen().stream().filter(line -> line.endsWith("\"" + text + "\"")).count();
    }

    private boolean waitFor(BooleanSupplier done, int frames) throws InterruptedException {
        for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            start.frames(1);
        }
        return done.getAsBoolean();
    }

    /** Taps the button with this text (the top bar may show the same text as a label). */
    private void press(String text) {
        List<ValueButton> buttons = new ArrayList<>();
        for (Actor actor : start.loop().workspace.getMenu().getRoot().getChildren())
            if (actor instanceof ShapeAdapter) walk(((ShapeAdapter) actor).component, buttons);
        for (ValueButton b : buttons) {
            if (text.equals(b.getLabel().getText())) {
                start.tap((int) (b.x + b.width / 2), (int) (b.y + b.height / 2));
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void walk(Component c, List<ValueButton> found) {
        if (c == null || !c.visible) return;
        if (c instanceof ValueButton) found.add((ValueButton) c);
        if (c instanceof ContainerBase)
            for (Object child : ((ContainerBase<?>) c).children) walk((Component) child, found);
    }
}
