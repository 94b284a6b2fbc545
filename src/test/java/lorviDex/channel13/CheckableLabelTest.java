package lorviDex.channel13;

import lorviDex.on.SelectableItemList;
import lorviDex.runtime.StartLauncher;
import lorviDex.widget.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CheckableLabelTest {

    @Test
    public void aBadgeShownAfterLayoutGetsItsBounds() throws Exception {
        StartLauncher start = new StartLauncher();
        SelectableItemList list = new SelectableItemList(start.loop().workspace.getWorld());
        list.addItem("A");
        list.onBounds(0, 0, 400, 300);
        list.setSelectionListener(index -> { });
        Field badge = CheckableLabel.class.getDeclaredField("contextMenu");
        badge.setAccessible(true);
        Component shown = (Component) badge.get(list.getItems().get(0));
        assertTrue(shown.visible);
        assertTrue("badge width", shown.width > 0);
    }
}
