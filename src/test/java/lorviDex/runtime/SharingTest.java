package lorviDex.runtime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.standin.WebBackend;
import lorviDex.standin.WingConsole;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SharingTest {
    private static final Pattern WIDGET = Pattern.compile("^\\s*(\\w+) \\[(-?\\d+),(-?\\d+) (-?\\d+)x(-?\\d+)\\]");

    @Test
    public void signInShareListAndImportBack() throws Exception {
        try (WebBackend backend = new WebBackend(0, "anna", "secret");
             WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            System.setProperty("backendUrl", backend.url());
            StartLauncher start = StartLauncher.connected();
            FrameLoop loop = start.loop();
            ActivityNavigator navigator = loop.workspace.getWorld();
            assertEquals(6, navigator.getCurrent().id);
            start.frames(5);
            start.tapOn("Skip");

            // App settings: Save/Load, its "New" entry saves the current settings as a set
            navigator.show(loop.lookupComponent(18));
            start.frames(5);
            navigator.getCurrent().consumeKey(1);
            enter(start, "Stage A");

            // the shared items need a session: the login page comes up
            start.tapOn("Community");
            assertNotNull(waitFor(start, "Login"));
            tapOnWidget(start, "TextInputControl", 0);
            enter(start, "anna");
            tapOnWidget(start, "TextInputControl", 1);
            enter(start, "wrong");
            start.tapOn("Login");
            assertNotNull(waitFor(start, "Wrong user name or password"));
            tapOnWidget(start, "TextInputControl", 1);
            enter(start, "secret");
            start.tapOn("Login");
            assertNotNull(waitFor(start, "My settings"));
            tapOnWidget(start, "CloseButton", 0);

            start.tapOn("Share");
            start.tapOn("MS Community");
            for (int i = 0; i < 50 && loop.notifier.getAppSettings().settings.isEmpty(); i++) {
                Thread.sleep(50);
                start.frames(1);
            }
            start.tapOn("Delete");
            start.tapOn("All");
            assertNull(start.label("Stage A"));

            start.tapOn("Community");
            assertNotNull(waitFor(start, "anna"));
            start.tapOn("Stage A");
            assertNotNull(waitFor(start, "Success!"));
            start.tapOn("Ok");
            tapOnWidget(start, "CloseButton", 0);
            assertNotNull(start.label("Stage A"));
        } finally {
            System.clearProperty("backendUrl");
        }
    }

    private static Label waitFor(StartLauncher start, String text) throws InterruptedException {
        for (int i = 0; i < 50 && start.label(text) == null; i++) {
            Thread.sleep(50);
            start.frames(1);
        }
        return start.label(text);
    }

    /** Types the text into the open text prompt and confirms it. */
    private static void enter(StartLauncher start, String text) {
        start.frames(1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.frames(2);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the middle of the index-th shown widget of the class. */
    private static void tapOnWidget(StartLauncher start, String className, int index) {
        Matcher m = null;
        for (String line : start.screen()) {
            Matcher found = WIDGET.matcher(line);
            if (found.find() && found.group(1).equals(className) && index-- == 0) m = found;
        }
        assertNotNull(className, m);
        start.tap(Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2,
                Integer.parseInt(m.group(3)) + Integer.parseInt(m.group(5)) / 2);
    }

}
