package lorviDex.runtime;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorviDex.channel.Channel;
import lorviDex.label.Label;
import lorviDex.layer.LayerPipeline;
import lorviDex.menu4.MenuItem;
import lorviDex.scroll.ScrollPane;
import lorviDex.selectors.SignalSourceView;
import lorviDex.signaltap.SendSection;
import lorviDex.standin.WingConsole;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;
import lorviDex.widget.ShapeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Entries and controls a user reaches by taps alone, from the mix page of a connected Wing session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TouchReachTest {

    @Test
    public void submenuEntriesOpenTheirPages() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            tapMenu(start, "Routing");
            tapInList(start, "Channel Delay");
            assertEquals(46, LauncherStartTest.page(start));
            back(start);
            String[] entries = {"Console", "USB Player"};
            int[] pages = {106, 107};
            for (int i = 0; i < entries.length; i++) {
                tapMenu(start, "...");
                tapInList(start, entries[i]);
                assertEquals(entries[i], pages[i], LauncherStartTest.page(start));
                back(start);
            }
            tapMenu(start, "...");
            tapInList(start, "Disconnect");
            assertNotNull("Disconnect asks first", start.label("Disconnect?"));
            start.tapOn("No");
            tapMenu(start, "...");
            tapInList(start, "Scribble Strip");
            assertEquals(24, LauncherStartTest.page(start));
        }
    }

    @Test
    public void selectorsAndLayersChangeWhatTheConsoleAndMixPageShow() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            start.tapOn("Layer 2");
            assertNotNull("Layer 2 shows channels 9 to 16", start.label("CH 09"));
            assertNotNull(start.label("CH 16"));

            tapMenu(start, "Mutegroups");
            Label group = start.label("MuteGrp 1");
            hold(start, (int) (group.x + group.width / 2), (int) (group.y + group.height / 2));
            assertEquals(27, LauncherStartTest.page(start));
            assertNull("the popup closes over the group's page", start.label("Hold to edit"));
            back(start);

            tapMenu(start, "Meters");
            start.tapOn("RTA");
            assertEquals(23, LauncherStartTest.page(start));
            Component offset = start.component(ArcWidget.class);
            assertTrue("the RTA offset knob shows with its value", offset.y + offset.height <= StartLauncher.HEIGHT);
            Component source = start.component(SignalSourceView.class);
            start.tap((int) (source.x + source.width / 2), (int) (source.y + source.height / 2));
            start.tapOn("CH 02");
            waitFor(() -> console.get("cfg.rta.rtasrc") != null);
            assertEquals(2, console.get("cfg.rta.rtasrc"));

            back(start);
            back(start);
            tapMenu(start, "...");
            tapInList(start, "Console");
            start.tapOn("OSCILLATOR");
            assertEquals(105, LauncherStartTest.page(start));
            start.tapOn("Sine");
            start.tapOn("Pink");
            waitFor(() -> console.get("cfg.osc.1.mode") != null);
            assertEquals("PINK", console.get("cfg.osc.1.mode"));
        }
    }

    @Test
    public void settingsTabsAndTheUserLayerEditorTakeTheirTaps() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            tapMenu(start, "Setup");
            start.tapOn("APP-LINK");
            assertEquals(56, LauncherStartTest.page(start));
            Label enable = start.label("Enable");
            start.tap((int) (enable.x + enable.width / 2), (int) (enable.y + enable.height * 1.5f));
            assertNotNull("the switch under the tab bar turns on", start.label("On"));

            start.tapOn("LAYERS");
            tapMenu(start, "Add");
            tapInList(start, "Layer");
            assertEquals(20, LauncherStartTest.page(start));
            LayerPipeline layers = start.loop().getSession().pipeline;
            int layer = layers.getCount() - 1;
            Label first = start.label("Input");
            start.tap((int) first.x + 50, (int) (first.y + first.height + 100));
            start.tap((int) first.x + 150, (int) (first.y + first.height + 100));
            assertEquals(2, layers.getLayer(layer).size());
        }
    }

    @Test
    public void sendListAndStatusBoxesShowAtTheirSize() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            Component send = start.component(SendSection.class);
            assertTrue("the send list is a button wide", send.width > 50);
            start.tap((int) (send.x + send.width / 2), (int) send.y + 45);
            assertNotNull("the first send target shows on the faders", start.label("Bus 01 / Bus 02"));

            tapMenu(start, "...");
            tapInList(start, "USB Player");
            assertTrue("the stick status has a width", start.label("No stick").width > 50);
            back(start);
            tapMenu(start, "...");
            tapInList(start, "WLive");
            assertEquals(108, LauncherStartTest.page(start));
            assertTrue("the card status has a height", start.label("No card").height > 10);
        }
    }

    /** The recorder's file name shows in its column's top row, as the player's does. */
    @Test
    public void usbRecorderFileShowsInTheTopRow() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("rec.$actfile", "Take.wav");
            console.set("play.$actfile", "Song.wav");
            StartLauncher start = StartLauncher.session();
            tapMenu(start, "...");
            tapInList(start, "USB Player");
            assertEquals(start.label("Song.wav").y, start.label("Take.wav").y, 1);
        }
    }

    /** On the meters page channels 1 and 2 each show the console's level for them. */
    @Test
    public void metersPageShowsEachChannelAtItsOwnLevel() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.channelMeters.put(0, -10f);
            console.channelMeters.put(1, -40f);
            StartLauncher start = StartLauncher.session();
            tapMenu(start, "Meters");
            start.tapOn("CHANNELS");
            assertEquals(7, LauncherStartTest.page(start));
            Channel[] channels = start.loop().getSession().renderer.channels;
            waitFor(() -> channels[0].resolveInFlow().value == -10f && channels[1].resolveInFlow().value == -40f);
            assertEquals(-10f, channels[0].resolveInFlow().value, 0f);
            assertEquals(-40f, channels[1].resolveInFlow().value, 0f);
        }
    }

    /** The top bar's back. */
    static void back(StartLauncher start) {
        start.tap(0, 10);
    }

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

    /** Drags the list holding this entry until the entry shows, then taps it. */
    static void tapInList(StartLauncher start, String text) throws Exception {
        Label label = start.label(text);
        assertNotNull(text, label);
        int x = (int) (label.x + label.width / 2);
        float centre = label.y + label.height / 2;
        ScrollPane pane = null;
        // the topmost list at that point: a popup's list lies over the page's
        for (Actor actor : start.loop().workspace.getMenu().getRoot().getChildren()) {
            ScrollPane found = actor instanceof ShapeAdapter ? paneOf(((ShapeAdapter) actor).component, x, centre) : null;
            if (found != null) pane = found;
        }
        assertNotNull(text + " in a list", pane);
        if (centre > pane.y + pane.height) start.drag(x, (int) (pane.y + pane.height) - 10, (int) pane.y + 10);
        start.tapOn(text);
    }

    private static ScrollPane paneOf(Component c, float x, float y) {
        if (!c.visible || !(c instanceof ContainerBase)) return null;
        for (Object child : ((ContainerBase<?>) c).children) {
            if (c instanceof ScrollPane && ((Component) child).containsPoint(x, y)) return (ScrollPane) c;
            ScrollPane found = paneOf((Component) child, x, y);
            if (found != null) return found;
        }
        return null;
    }

    static void hold(StartLauncher start, int x, int y) throws InterruptedException {
        View view = start.graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        start.frames(1);
        Thread.sleep(1000);
        start.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        start.frames(5);
    }

    private static void waitFor(java.util.function.Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.get(); i++) Thread.sleep(20);
    }
}
