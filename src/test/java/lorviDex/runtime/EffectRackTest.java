package lorviDex.runtime;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.selectors.FxSelector;
import lorviDex.signaltap.ChoiceList;
import lorviDex.standin.WingConsole;
import lorviDex.widget.Component;
import lorviDex.wing.ToneStackPanel;
import lorviDex.wing.WingBypassPanel;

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
            console.set("fx.1.1", 1f);
            console.set("fx.1.2", 0f);
            console.set("fx.1.6", 0f);
            console.set("ch.1.name", "Kick");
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
            Component picker = start.component(ChoiceList.class);
            start.tap((int) (picker.x + picker.width / 2), (int) (picker.y + picker.height / 2));
            assertNotNull("an unnamed channel by its default name", start.label("CH 02"));
            start.tapOn("Kick");
            for (int i = 0; i < 20 && console.get("ch.1.preins.ins") == null; i++) Thread.sleep(100);
            assertEquals("FX1", console.get("ch.1.preins.ins"));

            Component rack1 = start.component(FxSelector.class);
            start.tap((int) (rack1.x + rack1.width / 2), (int) (rack1.y + Math.min(rack1.height, StartLauncher.HEIGHT - rack1.y) / 2));
            assertEquals(26, navigator.getCurrent().id);
            assertNotNull(start.label("Plate Reverb"));
            assertNotNull(start.label("2.50 s"));

            Label decay = start.label("DECAY");
            start.drag(decay.x + decay.width / 2, decay.y + 250, decay.y + 50);
            for (int i = 0; i < 20 && Float.valueOf(2.5f).equals(console.get("fx.1.3")); i++) Thread.sleep(100);
            assertTrue((Float) console.get("fx.1.3") > 2.5f);

            console.set("fx.1.mdl", "ROOM");
            for (int i = 0; i < 20 && start.label("Room Reverb") == null; i++) {
                Thread.sleep(100);
                start.frames(1);
            }
            assertNotNull(start.label("Room Reverb"));

            console.set("fx.1.mdl", "ST-DL");
            dragUp(start, console, "TIME", "fx.1.1", 1f);
            dragUp(start, console, "FEED", "fx.1.6", 0f);
            console.set("fx.1.mdl", "TAPE-DL");
            dragUp(start, console, "SUSTAIN", "fx.1.2", 0f);

            // a hold on the rack opens its model picker, whose rows name the models
            TouchReachTest.back(start);
            assertEquals(25, navigator.getCurrent().id);
            TouchReachTest.hold(start, (int) (rack1.x + rack1.width / 2), (int) (rack1.y + Math.min(rack1.height, StartLauncher.HEIGHT - rack1.y) / 2));
            start.tapOn("Stereo Delay");
            for (int i = 0; i < 20 && !"ST-DL".equals(console.get("fx.1.mdl")); i++) Thread.sleep(100);
            assertEquals("ST-DL", console.get("fx.1.mdl"));
        }
    }

    @Test
    public void eachBandOfTheC5CombinatorShowsItsControlsAndTwoReachTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("fx.1.mdl", "C5-CMB");
            console.set("fx.1.11", 0f);
            console.set("fx.1.22", 0);
            StartLauncher start = StartLauncher.session();
            TouchReachTest.tapMenu(start, "FX");
            Component rack1 = start.component(FxSelector.class);
            start.tap((int) (rack1.x + rack1.width / 2), (int) (rack1.y + Math.min(rack1.height, StartLauncher.HEIGHT - rack1.y) / 2));
            start.settle();
            ToneStackPanel panel = (ToneStackPanel) start.component(ToneStackPanel.class);
            WingBypassPanel[] bands = {panel.bandStrip1, panel.bandStrip2, panel.bandStrip3, panel.bandStrip4, panel.bandStrip5};
            for (WingBypassPanel band : bands) {
                for (String name : new String[] {"Thr", "Gain", "Width", "Bypass"}) {
                    Label label = start.label(name, band);
                    assertTrue(name, label.width > 20 && label.y + label.height <= StartLauncher.HEIGHT);
                }
            }

            Label thr = start.label("Thr", bands[0]);
            start.drag(thr.x + thr.width / 2, thr.y + 60, thr.y - 140);
            for (int i = 0; i < 20 && Float.valueOf(0f).equals(console.get("fx.1.11")); i++) Thread.sleep(100);
            assertTrue((Float) console.get("fx.1.11") > 0f);
            Label bypass = start.label("Bypass", bands[1]);
            start.tap((int) (bypass.x + bypass.width / 2), (int) (bypass.y + bypass.height / 2));
            for (int i = 0; i < 20 && Integer.valueOf(0).equals(console.get("fx.1.22")); i++) Thread.sleep(100);
            assertEquals(1, console.get("fx.1.22"));
        }
    }

    /** A rack's insert On switch, with a channel picked, is a finger wide and switches the channel's insert. */
    @Test
    public void insertOnSwitchTakesATapAndReachesTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.1.name", "Kick");
            StartLauncher start = StartLauncher.session();
            TouchReachTest.tapMenu(start, "FX");
            Component picker = start.component(ChoiceList.class);
            start.tap((int) (picker.x + picker.width / 2), (int) (picker.y + picker.height / 2));
            start.tapOn("Kick");
            Label on = start.label("On");
            assertTrue("the On switch is a finger wide", on.width > 40);
            start.tap((int) (on.x + on.width / 2), (int) (on.y + Math.min(on.height, StartLauncher.HEIGHT - on.y) / 2));
            for (int i = 0; i < 20 && console.get("ch.1.preins.on") == null; i++) Thread.sleep(50);
            assertEquals(1, console.get("ch.1.preins.on"));
        }
    }

    /** Drags the slider under the parameter's name up, once it shows, and waits for the console's value to rise. */
    private static void dragUp(StartLauncher start, WingConsole console, String name, String path, float from) throws InterruptedException {
        for (int i = 0; i < 20 && start.label(name) == null; i++) {
            Thread.sleep(100);
            start.frames(1);
        }
        start.settle();
        Label label = start.label(name);
        assertNotNull(name, label);
        start.drag(label.x + label.width / 2, label.y + 400, label.y + 100);
        for (int i = 0; i < 20 && Float.valueOf(from).equals(console.get(path)); i++) Thread.sleep(100);
        assertTrue(name, (Float) console.get(path) > from);
    }
}
