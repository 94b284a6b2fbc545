package lorviDex.runtime;

import lorviDex.channel11.HostEntry;
import lorviDex.console3.ConnectScreen;
import lorviDex.editor.ActivityNavigator;
import lorviDex.launcher.LauncherSettings;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.standin.WingConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FirstConnectTest {

    @Test
    public void connectByIpSyncsTheSessionAndOpensTheMixPages() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = new StartLauncher(5);
            FrameLoop loop = start.loop();
            ActivityNavigator navigator = loop.workspace.getWorld();
            HostEntry entry = new HostEntry();
            entry.address = InetAddress.getLoopbackAddress();
            ScopeList all = new ScopeList();
            all.add(-1);
            navigator.show(new ConnectScreen(loop, new ScopeSelection(all), new LauncherSettings(), entry, null));
            for (int i = 0; i < 100 && navigator.getCurrent().id != 6; i++) {
                Thread.sleep(100);
                start.frames(1);
            }
            assertEquals(6, navigator.getCurrent().id);
        }
    }
}
