package lorviDex.runtime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import lorviDex.channel13.ChannelStrip;
import lorviDex.channelstrip.StripBase;
import lorviDex.label.Label;
import lorviDex.layer.LayerPipeline;
import lorviDex.lists.ScaleControl;
import lorviDex.mn.Layout;
import lorviDex.signaltap.TriggerControls;
import lorviDex.standin.WingConsole;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.widget.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingsPagesTest {

    @Test
    public void launcherSetupOpensGlobalSettingsAndInterfaces() {
        StartLauncher start = new StartLauncher(5);
        start.tapOn("Skip");
        TouchReachTest.tapMenu(start, "Setup");
        assertEquals(44, LauncherStartTest.page(start));
        TouchReachTest.tapMenu(start, "Network");
        assertEquals(43, LauncherStartTest.page(start));
    }

    @Test
    public void sessionMenuSetupOpensTheAppPagesAndTheirTabs() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            TouchReachTest.tapMenu(start, "Setup");
            assertEquals(15, LauncherStartTest.page(start));
            String[] tabs = {"MIXER", "METERING", "APP-LINK", "CHANNEL STRIP"};
            int[] pages = {16, 50, 56, 17};
            for (int i = 0; i < tabs.length; i++) {
                start.tapOn(tabs[i]);
                assertEquals(tabs[i], pages[i], LauncherStartTest.page(start));
            }
            start.tapOn("LAYERS");
            start.tapOn("8");
            start.tapOn("6");
            start.press("Yes");
            LayerPipeline layers = start.loop().getSession().pipeline;
            assertEquals(6, layers.channelsPerLayer);
            assertEquals(6, layers.getLayer(0).size());
            assertEquals(6, layers.getLayer(1).size());
            TouchReachTest.tapMenu(start, "Save/Load");
            assertEquals(18, LauncherStartTest.page(start));
        }
    }

    @Test
    public void aChangedSettingIsStoredAndReadBackAfterARestart() {
        StartLauncher start = new StartLauncher(5);
        start.tapOn("Skip");
        TouchReachTest.tapMenu(start, "Setup");
        assertFalse(start.loop().settings.invertScroll);
        // a control has room for a caption and for an address in its field
        assertTrue("caption width", start.label("Access bus processing").width > 100);
        assertTrue("address field width", start.component(TextInputControl.class).width > 100);
        // the switch sits below its caption
        Label caption = start.label("Invert scroll");
        start.tap((int) (caption.x + caption.width / 2), (int) (caption.y + caption.height * 1.5f));
        // the top bar's back leaves the page, which applies and stores the settings
        start.tap(0, 10);
        assertEquals(1, LauncherStartTest.page(start));

        StartLauncher restarted = new StartLauncher(5);
        assertTrue(restarted.loop().settings.invertScroll);
    }

    @Test
    public void aSettingChangedAfterTheAppReturnsToThePageIsApplied() {
        StartLauncher start = new StartLauncher(5);
        start.tapOn("Skip");
        TouchReachTest.tapMenu(start, "Setup");
        // the app goes to the background and back, which shows the same page again
        start.loop().pause();
        start.loop().resume();
        start.frames(5);
        Label caption = start.label("Invert scroll");
        start.tap((int) (caption.x + caption.width / 2), (int) (caption.y + caption.height * 1.5f));
        start.tap(0, 10);
        assertTrue(start.loop().settings.invertScroll);
    }

    @Test
    public void anAppSetupOptionChangedAfterTheAppReturnsToThePageIsApplied() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            boolean autosave = start.loop().getSession().materials.autosaveLayer;
            TouchReachTest.tapMenu(start, "Setup");
            start.loop().pause();
            start.loop().resume();
            start.frames(5);
            Label caption = start.label("Autosave");
            start.tap((int) (caption.x + caption.width / 2), (int) (caption.y + caption.height * 1.5f));
            TouchReachTest.back(start);
            assertEquals(!autosave, start.loop().getSession().materials.autosaveLayer);
        }
    }

    @Test
    public void aSettingsSetSavesAndLoads() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            TouchReachTest.tapMenu(start, "Setup");
            TouchReachTest.tapMenu(start, "Save/Load");
            TouchReachTest.tapMenu(start, "New");
            enter(start, "Show A");
            List<StripBase<?>> strips = start.loop().getSession().stripList.strips;
            int saved = strips.size();
            assertTrue(saved > 0);
            strips.clear();
            start.tapOn("Show A");
            start.tapOn("Yes");
            assertEquals(saved, strips.size());
        }
    }

    @Test
    public void theChannelStripPreviewDeletesMovesAndResizesItems() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            TouchReachTest.tapMenu(start, "Setup");
            start.tapOn("CHANNEL STRIP");
            // the preview's items at the mix page's sizes; a press beside the middle's divider handles edits one
            Label button = start.label("CH 01");
            assertEquals(Layout.unitHeight, button.height, 10);
            start.tap(100, (int) (button.y + button.height / 2));
            start.tapOn("Delete");
            Label mute = start.label("ON");
            start.drag(100, mute.y + mute.height / 2, mute.y - mute.height / 2);
            Component info = start.component(TriggerControls.class);
            float bottom = info.y + info.height;
            start.drag(640, bottom, bottom + 60);
            assertEquals(bottom + 60, info.y + info.height, 1);
            List<String> ids = new ArrayList<>();
            for (StripBase<?> strip : start.loop().getSession().stripList.strips) ids.add(strip.id);
            assertEquals(Arrays.asList("info", "mute", "pan", "fader"), ids);
            // back on the mix page its strips show the change
            start.tap(0, 10);
            start.tap(0, 10);
            assertEquals(6, LauncherStartTest.page(start));
            assertNull(start.component(ChannelStrip.class));
            assertTrue(start.label("ON").y < start.component(ScaleControl.class).y);
            assertTrue(start.component(TriggerControls.class).height > Layout.unitHeight * 1.5f);
        }
    }

    @Test
    public void networkDiagnosticsPingsTheTypedAddress() throws Exception {
        StartLauncher start = new StartLauncher(5);
        start.tapOn("Skip");
        start.tapOn("Search");
        start.tapOn("Run diagnostic");
        assertEquals(54, LauncherStartTest.page(start));
        start.tapOn("192.168.1.8");
        enter(start, "127.0.0.1");
        start.tapOn("Check");
        for (int i = 0; i < 300 && start.label("Check") == null; i++) {
            Thread.sleep(100);
            start.frames(1);
        }
        assertTrue(start.screen().stream().anyMatch(line -> line.contains("Mixer is reachable via network")));
    }

    /** Types into the text dialog the app opened and confirms it. */
    private static void enter(StartLauncher start, String text) {
        start.frames(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("text dialog", dialog);
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.frames(5);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
