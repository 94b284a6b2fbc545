package lorviDex.scroll;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.runtime.StartLauncher;
import lorviDex.widget.SimpleContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ScrollPaneImplTest {

    /** Content too wide and too tall gets a thin bar at the bottom and a thin bar at the right, not one box. */
    @Test
    public void contentOverflowingBothWaysGetsTwoThinBars() {
        ActivityNavigator navigator = new StartLauncher().loop().workspace.getWorld();
        ScrollPaneImpl pane = new ScrollPaneImpl(navigator);
        SimpleContainer content = new SimpleContainer(navigator);
        content.onBounds(0, 0, 800, 600);
        pane.addChild(content);
        pane.onBounds(0, 0, 400, 300);
        float bar = Layout.lineThickness * 2;
        assertEquals(200, pane.scrollbar.width, 0.01f);
        assertEquals(bar, pane.scrollbar.height, 0.01f);
        assertEquals(bar, pane.verticalScrollbar.width, 0.01f);
        assertEquals(150, pane.verticalScrollbar.height, 0.01f);
    }
}
