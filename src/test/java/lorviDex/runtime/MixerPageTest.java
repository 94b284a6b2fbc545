package lorviDex.runtime;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.standin.WingConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MixerPageTest {

    @Test
    public void mixPageShowsTheConsoleStripsAndSendsMuteFaderAndPan() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.1.name", "Kick");
            StartLauncher start = StartLauncher.connected();
            ActivityNavigator navigator = start.loop().workspace.getWorld();
            assertEquals(6, navigator.getCurrent().id);
            start.tapOn("Skip");
            // strip 1: name button at y 181-271, pan 271-361, mute 361-451, fader 451-800
            Label name = start.label("Kick");
            assertNotNull("strip 1 shows the console's channel name", name);
            int x = (int) (name.x + name.width / 2);

            start.tap(x, 406);
            assertNull("mutes stay locked until mute enable is on", console.get("ch.1.mute"));
            start.loop().getHostWindow().materials.muteEnabled.setValue(true, null);
            start.tap(x, 406);
            drag(start, x - 12, 700, x - 12, 500);
            drag(start, x - 30, 316, x + 50, 316);
            waitFor(() -> console.get("ch.1.pan") != null);
            assertEquals(1, console.get("ch.1.mute"));
            assertTrue("fader up from -inf", (Float) console.get("ch.1.fdr") > -90f);
            assertTrue("panned right", (Float) console.get("ch.1.pan") > 0f);

            start.tap(x, 226);
            assertEquals("the name opens the channel overview", 8, navigator.getCurrent().id);
        }
    }



    private static void drag(StartLauncher start, int x0, int y0, int x1, int y1) {
        View view = start.graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        start.frames(1);
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5f, y0 + (y1 - y0) * i / 5f, 0));
            start.frames(1);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y1, 0));
        start.frames(5);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.get(); i++) Thread.sleep(20);
    }
}
