package lorviDex.runtime;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import lorviDex.standin.WingConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FirstConnectTest {

    @Test
    public void connectByIpSyncsOpensTheMixPagesReconnectsAndDisconnects() throws Exception {
        StartLauncher start;
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.1.name", "Kick");
            start = new StartLauncher(5);
            start.tapOn("Skip");
            // the Console IP field opens a text dialog: an incomplete address is refused on Connect
            start.tapOn("192.168.1.5");
            start.type("127.0.0");
            start.press("Ok");
            start.tapOn("Connect");
            assertEquals("IP address is not valid", ShadowToast.getTextOfLatestToast());
            start.tapOn("127.0.0");
            start.type(WingConsole.ADDRESS.getHostAddress());
            start.press("Ok");
            start.tapOn("Connect");
            // the app's own question: the loopback address is not in the interface's range
            start.press("Yes");
            start.awaitPage(6);
            assertEquals(6, LauncherStartTest.page(start));
            start.frames(5);
            assertTrue("the mix page shows the console's channel name", shows(start, "\"Kick\""));
        }
        // the console goes away: the recovery reconnects once it is back, and syncs again
        for (int i = 0; i < 100 && !shows(start, "\"Reconnecting...\""); i++) {
            Thread.sleep(100);
            start.frames(1);
        }
        assertTrue(shows(start, "\"Connection lost...\""));
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.1.name", "Snare");
            // the recovery's panel closes once the sync has ended
            for (int i = 0; i < 150 && (!shows(start, "\"Snare\"") || shows(start, "\"Connection lost...\"")); i++) {
                Thread.sleep(100);
                start.frames(1);
            }
            assertTrue("the mix page shows the name synced on the reconnect", shows(start, "\"Snare\""));
            assertFalse(shows(start, "\"Connection lost...\""));
            Context app = RuntimeEnvironment.getApplication();
            assertEquals(1, shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());

            // back on the mix page asks, Yes disconnects: the launcher page stops the service
            start.loop().workspace.goBack();
            start.press("Yes");
            assertEquals(1, LauncherStartTest.page(start));
            assertEquals("no Wi-Fi lock held", 0, shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());
            assertFalse("no wake lock held", ShadowPowerManager.getLatestWakeLock().isHeld());
        }
    }

    private static boolean shows(StartLauncher start, String text) {
        for (String line : start.screen()) {
            if (line.contains(text)) return true;
        }
        return false;
    }
}
