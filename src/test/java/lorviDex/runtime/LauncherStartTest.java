package lorviDex.runtime;

import lorviDex.console3.SearchScreen;
import lorviDex.mixer7.BaseScreen;
import lorviDex.ui.channel.NamedTextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

        start.tapOn("Skip");
        start.tapOn("Search");
        assertTrue(start.loop().workspace.getWorld().getCurrent() instanceof SearchScreen);
        // Leaving the page stops its discovery, which holds the consoles' discovery ports.
        ((SearchScreen) start.loop().workspace.getWorld().getCurrent()).finish();
    }

}
