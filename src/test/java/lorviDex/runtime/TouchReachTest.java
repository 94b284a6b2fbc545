package lorviDex.runtime;

import lorviDex.menu4.MenuItem;
import lorviDex.standin.WingConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TouchReachTest {
    static void dump(StartLauncher s, String w) {
        System.out.println("== " + w + " page " + page(s));
        if (Boolean.getBoolean("full")) for (String l : s.screen()) System.out.println(l);
        else for (String l : s.screen()) if (!l.startsWith("    ")) System.out.println(l);
    }

    @Test
    public void explore() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.connected();
            if (start.label("Skip") != null) start.tapOn("Skip");
            dump(start, "connected");
            for (Object c : start.loop().workspace.getMenu().overlay.children) if (c instanceof MenuItem) { MenuItem m = (MenuItem) c; StringBuilder b = new StringBuilder("MENU " + m.group.label + " " + m.group.command + ":"); for (lorviDex.menu4.MenuGroup g : m.group.children) { b.append(" [" + g.label + " " + g.command); for (lorviDex.menu4.MenuGroup h : g.children) b.append(" /" + h.label + " " + h.command); b.append("]"); } System.out.println(b); }
            for (String t : System.getProperty("seq", "").split(";")) {
                if (t.isEmpty()) continue;
                if (t.matches("\\d+,\\d+")) { String[] xy = t.split(","); start.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); }
                else if (t.startsWith("D:")) { String[] v = t.substring(2).split(","); drag(start, Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])); }
                else if (t.startsWith("W:")) { Thread.sleep(Integer.parseInt(t.substring(2))); start.frames(3); }
                else if (t.startsWith("S:")) { start.loop().workspace.getMenu().overlay.select(Integer.parseInt(t.substring(2))); start.frames(5); }
                else if (t.startsWith("M:")) tapMenu(start, t.substring(2));
                else start.tapOn(t);
                dump(start, t);
            }
            System.out.println("console: rtasrc=" + console.get("cfg.rta.rtasrc") + " osc1=" + console.get("cfg.osc.1.mode"));
        }
    }

    static void drag(StartLauncher start, int x0, int y0, int x1, int y1) {
        android.view.View view = start.graphics.getView();
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        start.frames(1);
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5f, y0 + (y1 - y0) * i / 5f, 0));
            start.frames(1);
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        start.frames(5);
    }

    static int page(StartLauncher start) {
        return start.loop().workspace.getWorld().getCurrent().id;
    }

    /** Taps the top bar entry with this label. */
    static void tapMenu(StartLauncher start, String entry) {
        for (Object child : start.loop().workspace.getMenu().overlay.children) {
            if (child instanceof MenuItem && entry.equals(((MenuItem) child).group.label)) {
                MenuItem item = (MenuItem) child;
                start.tap((int) (item.x + item.width / 2), (int) (item.y + item.height / 2));
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }
}
