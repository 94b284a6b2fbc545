package lorviDex.baseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import lorviDex.standin.StandInGL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EglCheckStandIn.class)
public class GdxBaseActivityTest {

    public static class HostActivity extends GdxBaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(initializeView(new ApplicationAdapter() {
                @Override
                public void create() {
                    calls.add("create");
                }

                @Override
                public void resize(int width, int height) {
                    calls.add("resize " + width + "x" + height);
                }

                @Override
                public void render() {
                    calls.add("render");
                }
            }, new AndroidApplicationConfiguration()));
        }
    }

    @Test
    public void framesOfTheBackendReachTheListenerAndPostedRunnables() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertSame(activity, Gdx.app);
        AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        assertSame(graphics, Gdx.graphics);

        GL20 gl = StandInGL20.create();
        graphics.setGL20(gl);
        Gdx.app.postRunnable(() -> activity.calls.add("runnable"));
        graphics.onSurfaceChanged((GL10) gl, 320, 200);
        graphics.onDrawFrame((GL10) gl);

        assertEquals(Arrays.asList("create", "resize 320x200", "runnable", "render"), activity.calls);
    }
}
