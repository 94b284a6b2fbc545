package lorviDex.runtime;

import lorviDex.console3.SearchScreen;
import lorviDex.label.Label;
import lorviDex.mixer7.BaseScreen;
import lorviDex.standin.WingConsole;
import lorviDex.ui.channel.NamedTextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LauncherStartTest {

    @Test
    public void launcherPageOffersConsoleIpAndItsButtons() {
        StartLauncher start = new StartLauncher(5);

        assertTrue(start.loop().workspace.getWorld().getCurrent() instanceof BaseScreen);
        assertNotNull(start.label("Console IP"));
        assertTrue(start.screen().stream().anyMatch(line -> line.trim().startsWith(NamedTextControl.class.getSimpleName())));
        assertNotNull(start.label("Connect"));
        assertNotNull(start.label("Offline"));
        assertNotNull(start.label("Search"));
        assertNotNull("the manifest's version", start.label("1.0 (1)"));
    }

    @Test
    public void searchListsTheConsoleBackFromDiagnosticsAndATapConnects() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = new StartLauncher(5);
            start.tapOn("Skip");
            start.tapOn("Search");
            start.tapOn("Run diagnostic");
            assertEquals(54, page(start));
            // the top bar's back
            start.tap(0, 10);
            assertTrue(start.loop().workspace.getWorld().getCurrent() instanceof SearchScreen);
            start.press("Stage 1.11.0 " + WingConsole.ADDRESS.getHostAddress());
            start.awaitPage(6);
            assertEquals(6, page(start));
        }
    }

    @Test
    public void autostartIpIsReadBackAfterARestart() {
        StartLauncher start = new StartLauncher(5);
        start.tapOn("Skip");
        // the top bar's Setup entry
        start.loop().workspace.getWorld().getCurrent().consumeKey(3);
        start.frames(5);
        // the field sits below its caption
        Label caption = start.label("Autostart IP");
        start.tap((int) (caption.x + caption.width / 2), (int) (caption.y + caption.height * 1.5f));
        start.type("127.0.0.1\n");
        // the top bar's back leaves the page, which stores the settings
        start.tap(0, 10);
        assertEquals(1, page(start));

        StartLauncher restarted = new StartLauncher(5);
        assertEquals("127.0.0.1", restarted.loop().settings.autostartIp);
    }

    static int page(StartLauncher start) {
        return start.loop().workspace.getWorld().getCurrent().id;
    }
}
