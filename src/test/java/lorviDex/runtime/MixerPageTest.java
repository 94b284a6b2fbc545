package lorviDex.runtime;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import lorviDex.chart.RackStrip;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.LabeledSlider;
import lorviDex.fader.RotaryKnob;
import lorviDex.label.Label;
import lorviDex.signaltap.SendTargetSelector;
import lorviDex.signaltap.SignalRowList;
import lorviDex.standin.WingConsole;
import lorviDex.widget.Component;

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
            console.set("main.2.name", "Vox");
            console.set("bus.1.name", "Mon");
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
            start.loop().getSession().materials.muteEnabled.setValue(true, null);
            start.tap(x, 406);
            drag(start, x - 12, 700, x - 12, 500);
            drag(start, x - 30, 316, x + 50, 316);
            waitFor(() -> console.get("ch.1.pan") != null);
            assertEquals(1, console.get("ch.1.mute"));
            assertTrue("fader up from -inf", (Float) console.get("ch.1.fdr") > -90f);
            assertTrue("panned right", (Float) console.get("ch.1.pan") > 0f);
            console.set("ch.1.name", "Snare");
            waitFor(() -> {
                start.frames(1);
                return start.label("Snare", start.component(RotaryKnob.class)) != null;
            });
            assertNotNull("the fader's title follows a console rename", start.label("Snare", start.component(RotaryKnob.class)));

            // Layer 9 (its button runs past the screen's foot): the four mains under their names, each
            // fader reaching its main
            Label layer9 = start.label("Layer 9");
            start.tap((int) (layer9.x + layer9.width / 2), (int) layer9.y + 5);
            String[] mains = {"Main 01", "Vox", "Main 03", "Main 04"};
            for (int i = 0; i < mains.length; i++) {
                Label main = start.label(mains[i], start.component(SignalRowList.class));
                assertNotNull(mains[i] + " on Layer 9", main);
                start.drag(main.x + 50, 700, 500);
                String fader = "main." + (i + 1) + ".fdr";
                waitFor(() -> console.get(fader) != null);
                assertTrue(fader, (Float) console.get(fader) > -90f);
            }
            start.tapOn("Layer 1");

            // send mode: with bus 1 picked, the CH 01 and CH 02 faders set their sends to it
            assertNotNull("an unnamed send target shows its default name", start.label("Bus 02"));
            start.tapOn("Mon");
            start.drag(x - 12, 700, 600);
            start.drag(x + 120, 700, 600);
            waitFor(() -> console.get("ch.2.send.1.lvl") != null);
            assertTrue("CH 01 send to bus 1", (Float) console.get("ch.1.send.1.lvl") > -90f);
            assertTrue("CH 02 send to bus 1", (Float) console.get("ch.2.send.1.lvl") > -90f);
            console.set("ch.3.send.1.lvl", -12.5f);
            waitFor(() -> {
                start.frames(1);
                return start.label("-12.5") != null;
            });
            assertNotNull("a send level set on the console shows on CH 03", start.label("-12.5"));

            start.tap(x, 226);
            assertEquals("the name opens the channel overview", 8, navigator.getCurrent().id);

            // the overview's send list (unnamed buses by their default names) opens the main sends
            Component sends = start.component(RackStrip.class);
            assertNotNull(start.label("Bus 02", sends));
            start.tap((int) (sends.x + sends.width / 2), (int) sends.y + 20);
            assertEquals(13, navigator.getCurrent().id);
            Component level = start.component(LabeledSlider.class);
            start.drag(level.x + level.width / 2, level.y + level.height - 40, level.y + level.height / 2);
            Label vox = start.label("Vox");
            start.tap((int) vox.x + 40, StartLauncher.HEIGHT - 50);
            waitFor(() -> console.get("ch.1.main.2.on") != null);
            assertTrue("send level to main 1", (Float) console.get("ch.1.main.1.lvl") > -90f);
            assertEquals("send to main 2 on", 1, console.get("ch.1.main.2.on"));
            assertNull("the level shows", start.label("-\u221e", level));
            assertNotNull(start.label("On"));
        }
    }

    /** With "SoF list" off (Setup, MIXER) the send strip's target selector picks the mix the input faders send to. */
    @Test
    public void sofTargetSelectorPicksTheMixTheFadersSendTo() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("bus.2.name", "Mon");
            StartLauncher start = StartLauncher.session();
            TouchReachTest.tapMenu(start, "Setup");
            start.tapOn("MIXER");
            Label sofList = start.label("SoF list");
            start.tap((int) (sofList.x + sofList.width / 2), (int) (sofList.y + sofList.height * 1.5f));
            TouchReachTest.back(start);
            TouchReachTest.back(start);
            assertEquals(6, start.loop().workspace.getWorld().getCurrent().id);
            Component selector = start.component(SendTargetSelector.class);
            assertTrue("the selector is a finger wide", selector.width > 40);
            start.tap((int) (selector.x + selector.width / 2), (int) (selector.y + selector.height / 2));
            start.tapOn("Mon");
            assertNotNull("the selector shows the picked mix", start.label("Mon", selector));
            Label ch1 = start.label("CH 01");
            start.drag(ch1.x + ch1.width / 2 - 12, 700, 500);
            waitFor(() -> console.get("ch.1.send.2.lvl") != null);
            assertTrue("CH 01 send to bus 2", (Float) console.get("ch.1.send.2.lvl") > -90f);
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
