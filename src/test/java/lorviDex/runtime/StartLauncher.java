package lorviDex.runtime;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;

import lorviDex.category.AddressConnector;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.launcher.LauncherSettings;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.scroll.ScrollPane;
import lorviDex.standin.StandInGL20;
import lorviDex.standin.WingConsole;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;
import lorviDex.widget.ShapeAdapter;

import org.dranevik.mixingstation.android.lib.AndroidLauncher;
import org.dranevik.mixingstation.android.lib.service.AndroidService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start under Robolectric: builds the launcher activity, lets its graphics
 * run frames on a stand-in GL, passes on taps and keys, ends the service the app stops (as the OS
 * does) and prints what the screen shows, with an open Android dialog.
 * <p>
 * mvn -B -q test -Dtest=StartLauncher [-Dtaps="x,y;Text;keys"] [-Dkeys="text"] [-Dframes=5]
 * <p>
 * A step "x,y" taps there, "keys" types -Dkeys (into the open dialog's text field, if any; without
 * the step they are typed after the last one), any other step presses the shown button or label
 * with that text once it shows. Each step is printed once the screen has settled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public final class StartLauncher {
    static final int WIDTH = 1280;
    static final int HEIGHT = 800;

    private static final GL10 NO_GL10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    final AndroidLauncher activity;
    final AndroidGraphics graphics;
    private final int framesPerInput;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AndroidService> service;
    private int toasts;

    StartLauncher(int framesPerInput) {
        this.framesPerInput = framesPerInput;
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // the service starts in the app's process, after the app itself (its guard checks that)
        startService();
        graphics = (AndroidGraphics) Gdx.graphics;
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        graphics.onSurfaceChanged(NO_GL10, WIDTH, HEIGHT);
        frames(framesPerInput);
    }

    public StartLauncher() {
        this(Integer.getInteger("frames", 5));
    }

    @Test
    public void run() throws InterruptedException {
        print("start");
        String taps = System.getProperty("taps", "");
        String keys = System.getProperty("keys", "");
        for (String step : taps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("keys")) {
                type(keys);
                keys = "";
            } else if (step.matches("\\d+\\s*,\\s*\\d+")) {
                String[] xy = step.split(",");
                tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
            } else {
                press(step);
            }
            settle();
            print("after " + step);
        }
        if (!keys.isEmpty()) {
            type(keys);
            settle();
            print("after keys " + keys);
        }
    }

    private void startService() {
        service = Robolectric.buildService(AndroidService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AndroidService.class),
                service.get().onBind(new Intent(app, AndroidService.class)));
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            idle();
            graphics.onDrawFrame(NO_GL10);
        }
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // a stopped service that nothing binds is ended; the next start or bind gets a new one
        if (shadowOf(app).getNextStoppedService() != null) {
            service.destroy();
            startService();
        }
    }

    /** Runs frames until the screen shows the same for a second (at most 30 s). */
    public void settle() throws InterruptedException {
        List<String> last = null;
        for (int same = 0, i = 0; same < 10 && i < 300; i++) {
            Thread.sleep(100);
            frames(1);
            List<String> now = screen();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    void tap(int x, int y) {
        View view = graphics.getView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(framesPerInput);
    }

    /** Types the text into the open dialog's field as its soft keyboard does (a newline is Done), else as keys. */
    void type(String text) {
        EditText field = dialog() == null ? null : find(dialog().getWindow().getDecorView(), EditText.class);
        if (field != null) {
            field.requestFocus();
            for (char c : text.toCharArray()) {
                if (c == '\n') field.onEditorAction(EditorInfo.IME_ACTION_DONE);
                else field.onCreateInputConnection(new EditorInfo()).commitText(String.valueOf(c), 1);
            }
            frames(framesPerInput);
            return;
        }
        View view = graphics.getView();
        for (KeyEvent event : keyEvents(text)) view.dispatchKeyEvent(event);
        frames(framesPerInput);
    }

    private static List<KeyEvent> keyEvents(String text) {
        List<KeyEvent> events = new ArrayList<>();
        long now = SystemClock.uptimeMillis();
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                events.add(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                events.add(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            } else {
                events.add(new KeyEvent(now, String.valueOf(c), 0, 0));
            }
        }
        return events;
    }

    /** @return the open Android dialog, or null */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Button dialogButton(String text) {
        AlertDialog dialog = dialog();
        if (dialog == null) return null;
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) return button;
        }
        return null;
    }

    /**
     * @return one line per visible widget: its class, bounds and text; then the open Android
     * dialog's title, message, text field and buttons
     */
    List<String> screen() {
        List<String> lines = new ArrayList<>();
        AlertDialog dialog = dialog();
        if (dialog != null) {
            lines.add("AlertDialog \"" + shadowOf(dialog).getTitle() + "\"");
            if (shadowOf(dialog).getMessage() != null && shadowOf(dialog).getMessage().length() > 0) lines.add("  Message \"" + shadowOf(dialog).getMessage() + "\"");
            EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
            if (field != null) lines.add("  EditText \"" + field.getText() + "\"");
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) lines.add("  Button \"" + button.getText() + "\"");
            }
        }
        for (Shown shown : widgets()) {
            Component c = shown.component;
            String text = c instanceof Label ? " \"" + ((Label) c).getText() + "\"" : "";
            lines.add(String.format("%s%s [%.0f,%.0f %.0fx%.0f]%s", "  ".repeat(shown.depth),
                    c.getClass().getSimpleName(), shown.x, shown.y, c.width, c.height, text));
        }
        return lines;
    }

    /**
     * @return the visible label showing the text, or null
     */
    public Label label(String text) {
        Shown shown = shown(text, widgets());
        return shown == null ? null : (Label) shown.component;
    }

    /**
     * @return the visible label showing the text inside this widget, or null
     */
    Label label(String text, Component within) {
        List<Shown> shown = new ArrayList<>();
        walk(within, 0, 0, 0, shown, Collections.newSetFromMap(new IdentityHashMap<>()));
        Shown label = shown(text, shown);
        return label == null ? null : (Label) label.component;
    }

    /** @return the first of these widgets that is a label showing the text, or null */
    private static Shown shown(String text, List<Shown> widgets) {
        for (Shown shown : widgets) {
            if (shown.component instanceof Label && text.equals(((Label) shown.component).getText())) return shown;
        }
        return null;
    }

    /**
     * @return the first visible widget of this type, or null
     */
    Component component(Class<?> type) {
        for (Shown shown : widgets()) {
            if (type.isInstance(shown.component)) return shown.component;
        }
        return null;
    }

    /** Drags at x from one height to another, in five moves. */
    public void drag(float x, float fromY, float toY) {
        View view = graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        frames(1);
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
            frames(1);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
        frames(framesPerInput);
    }

    /** Starts the app and connects it by IP to the Wing stand-in console until the mix page (activity 6) shows. */
    static StartLauncher connected() throws InterruptedException {
        StartLauncher start = new StartLauncher(5);
        FrameLoop loop = start.loop();
        ActivityNavigator navigator = loop.workspace.getWorld();
        ScopeList all = new ScopeList();
        all.add(-1);
        new AddressConnector(loop, navigator, new LauncherSettings()).connect(new ScopeSelection(all), WingConsole.ADDRESS);
        start.awaitPage(6);
        start.frames(5);
        return start;
    }

    /** Connects as {@link #connected()} does and closes the new-app notice over the mix page. */
    static StartLauncher session() throws InterruptedException {
        StartLauncher start = connected();
        assertEquals(6, start.loop().workspace.getWorld().getCurrent().id);
        if (start.label("Skip") != null) start.tapOn("Skip");
        return start;
    }

    /** Runs frames until the page with this id shows (at most 20 s). */
    void awaitPage(int id) throws InterruptedException {
        ActivityNavigator navigator = loop().workspace.getWorld();
        for (int i = 0; i < 200 && navigator.getCurrent().id != id; i++) {
            Thread.sleep(100);
            frames(1);
        }
    }

    /** Taps the middle of the shown label with this text. */
    public void tapOn(String text) {
        Shown label = shown(text, widgets());
        assertNotNull(text, label);
        tap((int) (label.x + label.component.width / 2), (int) (label.y + label.component.height / 2));
    }

    /** Presses the open Android dialog's button with this text, or taps the shown label, once it shows (at most 10 s). */
    void press(String text) throws InterruptedException {
        for (int i = 0; i < 100 && dialogButton(text) == null && label(text) == null; i++) {
            Thread.sleep(100);
            frames(1);
        }
        Button button = dialogButton(text);
        if (button == null) {
            tapOn(text);
            return;
        }
        button.performClick();
        frames(framesPerInput);
    }

    public FrameLoop loop() {
        return (FrameLoop) activity.getApplicationListener();
    }

    private List<Shown> widgets() {
        List<Shown> shown = new ArrayList<>();
        FrameLoop loop = loop();
        if (loop.workspace == null || loop.workspace.getMenu() == null) return shown;
        Set<Component> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Actor actor : loop.workspace.getMenu().getRoot().getChildren()) {
            if (actor instanceof ShapeAdapter) walk(((ShapeAdapter) actor).component, 0, 0, 0, shown, seen);
        }
        return shown;
    }

    /** Walks the shown widgets; dx, dy: the scroll offsets of the lists around them, as drawn on the screen. */
    private static void walk(Component c, int depth, float dx, float dy, List<Shown> shown, Set<Component> seen) {
        if (c == null || !c.visible || !seen.add(c)) return;
        shown.add(new Shown(c, depth, c.x + dx, c.y + dy));
        if (c instanceof ScrollPane) {
            dx += offset(c, "offsetX");
            dy += offset(c, "offsetY");
        }
        if (c instanceof ContainerBase) {
            // a copy, as the console's changes rebuild pages on the network thread (the app draws by index)
            for (Object child : ((ContainerBase<?>) c).children.toArray()) walk((Component) child, depth + 1, dx, dy, shown, seen);
        }
        // widgets such as buttons keep their label in a field rather than as a child
        for (Class<?> k = c.getClass(); k != Component.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !Component.class.isAssignableFrom(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    walk((Component) f.get(c), depth + 1, dx, dy, shown, seen);
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
        }
    }

    private static float offset(Component pane, String name) {
        try {
            Field f = ScrollPane.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getFloat(pane);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Shown {
        final Component component;
        final int depth;
        /** where the widget shows on the screen */
        final float x, y;

        Shown(Component component, int depth, float x, float y) {
            this.component = component;
            this.depth = depth;
            this.x = x;
            this.y = y;
        }
    }

    private void print(String when) {
        System.out.println("== screen " + WIDTH + "x" + HEIGHT + ", " + when);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("Toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        toasts = ShadowToast.shownToastCount();
        for (String line : screen()) System.out.println(line);
    }
}
