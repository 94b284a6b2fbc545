package lorviDex.runtime;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.selectors.FxSelector;
import lorviDex.standin.WingConsole;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;
import lorviDex.widget.ShapeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EffectRackTest {

    @Test
    public void fxMenuOpensTheRackOfASlotAndItsParametersReachTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("fx.1.mdl", "PLATE");
            console.set("fx.1.3", 2.5f);
            StartLauncher start = StartLauncher.connected();
            FrameLoop loop = start.loop();
            ActivityNavigator navigator = loop.workspace.getWorld();
            Thread.sleep(500);
            start.frames(5);
            Label skip = start.label("Skip");
            if (skip != null) start.tap((int) (skip.x + skip.width / 2), (int) (skip.y + skip.height / 2));

            loop.workspace.getMenu().overlay.select(23);
            start.frames(5);
            assertEquals(25, navigator.getCurrent().id);
            Component rack1 = find(loop, FxSelector.class);
            start.tap((int) (rack1.x + rack1.width / 2), (int) (rack1.y + Math.min(rack1.height, StartLauncher.HEIGHT - rack1.y) / 2));
            assertEquals(26, navigator.getCurrent().id);
            assertNotNull(start.label("Plate Reverb"));
            assertNotNull(start.label("2.50 s"));

            Label decay = start.label("DECAY");
            drag(start, decay.x + decay.width / 2, decay.y + 250, decay.y + 50);
            for (int i = 0; i < 20 && Float.valueOf(2.5f).equals(console.get("fx.1.3")); i++) Thread.sleep(100);
            assertTrue((Float) console.get("fx.1.3") > 2.5f);

            console.set("fx.1.mdl", "ROOM");
            for (int i = 0; i < 20 && start.label("Room Reverb") == null; i++) {
                Thread.sleep(100);
                start.frames(1);
            }
            assertNotNull(start.label("Room Reverb"));
        }
    }

    private static Component find(FrameLoop loop, Class<?> type) {
        for (Actor actor : loop.workspace.getMenu().getRoot().getChildren()) {
            Component found = find(((ShapeAdapter) actor).component, type);
            if (found != null) return found;
        }
        return null;
    }

    private static Component find(Component c, Class<?> type) {
        if (type.isInstance(c)) return c;
        if (!(c instanceof ContainerBase)) return null;
        for (Object child : ((ContainerBase<?>) c).children) {
            Component found = find((Component) child, type);
            if (found != null) return found;
        }
        return null;
    }

    private static void drag(StartLauncher start, float x, float fromY, float toY) {
        View view = start.graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        start.frames(1);
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
            start.frames(1);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
        start.frames(2);
    }
}
