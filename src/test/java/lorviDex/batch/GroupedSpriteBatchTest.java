package lorviDex.batch;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;

import lorviDex.standin.StandInGL20;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GroupedSpriteBatchTest {
    private static final List<Integer> drawnTriangles = new ArrayList<>();

    @BeforeClass
    public static void headlessGdx() {
        GdxNativesLoader.load();
        GL20 gl = StandInGL20.create();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glDrawElements")) drawnTriangles.add((Integer) args[1]);
                    return method.invoke(gl, args);
                });
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
                (proxy, method, args) -> method.getName().equals("getType") ? Application.ApplicationType.Android
                        : method.getName().equals("hashCode") ? 1 : method.getName().equals("equals") ? proxy == args[0] : null);
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? 100 : null);
    }

    private static TextureRegion region() {
        return new TextureRegion(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
    }

    @Test
    public void drawsOfOneTextureShareASlotUnlessTheScissorDiffers() {
        GroupedSpriteBatch batch = new GroupedSpriteBatch();
        TextureRegion a = region();
        TextureRegion b = region();
        batch.begin();
        batch.drawRegion(a, 0, 0, 4, 4);
        SlotBatch first = batch.activeBatch;
        batch.drawRegion(b, 0, 0, 4, 4);
        batch.drawRegion(a, 8, 0, 4, 4);
        assertSame(first, batch.activeBatch);

        batch.obtainItem().batch.scissor.x = 0;
        batch.activeBatch.begin();
        batch.drawRegion(a, 0, 8, 4, 4);
        SlotBatch clipped = batch.activeBatch;
        batch.end();

        drawnTriangles.clear();
        batch.flushAll();
        assertEquals(List.of(12, 6, 6), drawnTriangles);
        assertEquals(0, clipped.vertexIndex);
    }
}
