package lorviDex.chart;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

import lorviDex.runtime.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class KnobTest {

    @Test
    public void theNeedleFollowsANewSize() throws Exception {
        Knob knob = new Knob(new StartLauncher().loop().workspace.getWorld());
        knob.scale = .5f;
        knob.onBounds(0, 0, 100, 100);
        knob.onBounds(0, 0, 200, 200);
        Field sprite = Knob.class.getDeclaredField("sprite");
        sprite.setAccessible(true);
        float[] needle = ((PolygonRegion) sprite.get(knob)).getVertices();
        assertEquals(8, needle.length);
        assertEquals("needle tip at the new radius", 100, needle[0], 1e-3f);
    }
}
