package lorviDex.runtime;

import lorviDex.editor.ActivityNavigator;
import lorviDex.standin.WingConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FirstConnectTest {

    @Test
    public void connectByIpSyncsOpensTheMixPagesAndReconnects() throws Exception {
        StartLauncher start;
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.1.name", "Kick");
            start = StartLauncher.connected();
            FrameLoop loop = start.loop();
            ActivityNavigator navigator = loop.workspace.getWorld();
            assertEquals(6, navigator.getCurrent().id);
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
            for (int i = 0; i < 150 && !shows(start, "\"Snare\""); i++) {
                Thread.sleep(100);
                start.frames(1);
            }
            assertTrue("the mix page shows the name synced on the reconnect", shows(start, "\"Snare\""));
            assertFalse(shows(start, "Reconnecting"));
        }
    }

    private static boolean shows(StartLauncher start, String text) {
        for (String line : start.screen()) {
            if (line.contains(text)) return true;
        }
        return false;
    }
}
