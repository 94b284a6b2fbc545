package lorviDex.runtime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import lorviDex.action.ActionEditor;
import lorviDex.channel13.ChannelPanel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.lists.GroupList;
import lorviDex.mixbus.MixBus;
import lorviDex.node.Item;
import lorviDex.property.Property;
import lorviDex.routing6.ModeSelector;
import lorviDex.selectors.SelectorBase;
import lorviDex.session5.ConnectionSession;
import lorviDex.standin.WingConsole;
import lorviDex.table.TableRow;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;
import lorviDex.widget.ShapeAdapter;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RoutingScenesLayoutsTest {
    private WingConsole console;
    private StartLauncher start;
    private ActivityNavigator navigator;
    private ConnectionSession session;

    @Before
    public void connect() throws Exception {
        console = new WingConsole("Stage", "Wing", "1", "1.11.0");
        start = StartLauncher.connected();
        FrameLoop loop = start.loop();
        navigator = loop.workspace.getWorld();
        assertEquals(6, navigator.getCurrent().id);
        session = loop.getSession();
        settle(10);
        // the program's notice of a new app covers the pages until it is skipped
        tap(start.label("Skip"));
    }

    @After
    public void close() {
        console.close();
    }

    private void open(int id) {
        navigator.show(navigator.getActivity(id));
        start.frames(5);
        assertEquals(id, navigator.getCurrent().id);
    }

    private <T extends Component> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : start.loop().workspace.getMenu().getRoot().getChildren())
            if (actor instanceof ShapeAdapter) walk(((ShapeAdapter) actor).component, type, found);
        return found;
    }

    private static <T extends Component> void walk(Component c, Class<T> type, List<T> found) {
        if (c == null || !c.visible) return;
        if (type.isInstance(c) && !found.contains(c)) found.add(type.cast(c));
        if (c instanceof ContainerBase)
            for (Object child : ((ContainerBase<?>) c).children) walk((Component) child, type, found);
    }

    private void tap(Component c) {
        start.tap((int) (c.x + c.width / 2), (int) (c.y + c.height / 2));
    }

    /** Picks an entry of the main menu (activity 6) as its menu does. */
    private void menu(int entry, int page) {
        navigator.getCurrent().consumeKey(entry);
        start.frames(5);
        assertEquals(page, navigator.getCurrent().id);
    }

    private void settle(int frames) throws InterruptedException {
        for (int i = 0; i < frames; i++) {
            start.frames(1);
            Thread.sleep(100);
        }
    }

    @Test
    public void pagesOpenFromTheirIds() {
        for (int id : new int[] {20, 100, 104}) open(id);
        // the layer list's Save/Load entry opens the settings store with the layers picked
        open(19);
        navigator.getCurrent().consumeKey(10);
        start.frames(5);
        assertEquals(18, navigator.getCurrent().id);
        open(104);
        // custom layouts are a pro feature: the layout list leaves at once
        navigator.show(navigator.getActivity(31));
        start.frames(5);
        assertEquals(104, navigator.getCurrent().id);
        // the action editor (as a controller page opens it for a new action) lists the mixer's actions
        navigator.show(new ActionEditor(start.loop(), "controller", 0, -1, 1, 1));
        start.frames(5);
        assertEquals(34, navigator.getCurrent().id);
        assertNotNull(start.label("Effect"));
    }

    @Test
    public void userLayerWithAnIdcaIsBuiltByTapsAndShowsOnTheMixPage() throws Exception {
        int layers = session.pipeline.count();
        TouchReachTest.tapMenu(start, "Setup");
        start.tapOn("LAYERS");
        TouchReachTest.tapMenu(start, "Add");
        TouchReachTest.tapInList(start, "Layer");
        assertEquals(20, navigator.getCurrent().id);
        start.tapOn("Layer");
        start.type("Drums");
        start.press("Ok");
        // channels the console has not named are picked by their default names
        for (String channel : new String[] {"CH 02", "CH 03", "CH 04"}) start.tapOn(channel);
        TouchReachTest.tapMenu(start, "Add");
        TouchReachTest.tapInList(start, "IDCA");
        assertEquals(22, navigator.getCurrent().id);
        start.tapOn("CH 05");
        start.tapOn("CH 06");
        TouchReachTest.back(start);
        assertEquals(20, navigator.getCurrent().id);
        lorviDex.layer.Layer layer = session.pipeline.getLayer(layers);
        assertEquals(4, layer.size());
        MixBus idca = (MixBus) ((Item) layer.getItems().get(3)).source;
        assertTrue(idca.containsChannel(4) && idca.containsChannel(5));

        for (int page = 0; page < 3 && navigator.getCurrent().id != 6; page++) TouchReachTest.back(start);
        TouchReachTest.tapInList(start, "Drums");
        settle(5);
        assertNotNull(start.label("CH 02"));
        assertNotNull("the IDCA shows as a strip", start.label("IDCA"));
    }

    @Test
    public void muteAndDcaGroupsTakeTheChannel() {
        navigator.getCurrent().consumeKey(3);
        start.frames(5);
        find(ChannelPanel.class).get(0).onIndexChanged(1);
        start.frames(5);
        assertEquals(27, navigator.getCurrent().id);
        find(GroupList.class).get(0).groups.get(0).items[0].onChanged().setValue(true, this);
        start.frames(5);
        assertEquals(2, (int) session.renderer.channels[0].group.mute.getValue());
        open(28);
        find(GroupList.class).get(0).groups.get(0).items[1].onChanged().setValue(true, this);
        start.frames(5);
        assertEquals(1, (int) session.renderer.channels[1].group.dca.getValue());
    }

    @Test
    public void routeChangeReachesTheConsole() throws Exception {
        console.set("ch.4.in.conn.grp", "LCL");
        console.set("ch.4.in.conn.in", 7);
        menu(26, 109);
        SelectorBase<?> header = find(SelectorBase.class).stream()
                .filter(h -> h.getClass().getSimpleName().equals("GroupHeader")).findFirst().get();
        // the group header is laid out 0 high, so its group is picked through its bound property
        Field group = SelectorBase.class.getDeclaredField("parameter");
        group.setAccessible(true);
        ((Property<Integer>) group.get(header)).setValue(1, this);
        start.frames(5);
        assertNotNull("the header shows its group", start.label("Local"));
        // the third source of group 1 (Local 03) becomes channel 1's input
        tap(find(ModeSelector.class).get(2));
        settle(5);
        assertEquals(session.renderer.channels[0].config.preSource.getValue(), console.get("ch.1.in.conn.in"));
        assertEquals(3, console.get("ch.1.in.conn.in"));
        // each channel's tile: its name (none given) over its own source
        assertNotNull(start.label("\nLocal 03"));
        assertNotNull(start.label("\nLocal 07"));
    }

    @Test
    public void sceneRecallRestoresTheConsole() throws Exception {
        Property<Integer> source = session.renderer.channels[0].config.preSource;
        int saved = source.getValue();
        saveScene("Show A");
        console.set("ch.1.in.conn.in", saved + 6);
        settle(10);
        assertEquals(saved + 6, (int) source.getValue());
        tap(start.label("Show A"));
        tap(start.label("Yes"));
        settle(10);
        // a live console's recall pauses briefly after each value it sets, until its progress closes
        for (int i = 0; i < 900 && start.label("Syncing...") != null; i++) settle(1);
        assertNull("the recall ended", start.label("Syncing..."));
        assertEquals(saved, (int) source.getValue());
        assertEquals(saved, console.get("ch.1.in.conn.in"));
    }

    @Test
    public void renameToANameWithTheSameFileKeepsTheScene() throws Exception {
        saveScene("Show A");
        find(TableRow.class).get(0).onIndexChanged(1);
        start.frames(5);
        tap(start.label("Rename"));
        start.frames(5);
        // "Show.A" is stored in the same file as "Show A"
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        findEdit(prompt.getWindow().getDecorView()).setText("Show.A");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.frames(5);
        tap(start.label("Yes"));
        settle(20);
        open(6);
        menu(34, 35);
        settle(10);
        assertNotNull("the renamed scene is still listed", start.label("Show.A"));
    }

    /** Saves the scene under the given name, from the scene page's save prompt. */
    private void saveScene(String name) throws InterruptedException {
        menu(34, 35);
        navigator.getCurrent().consumeKey(1);
        start.frames(5);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        findEdit(prompt.getWindow().getDecorView()).setText(name);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(20);
    }

    private static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }
}
