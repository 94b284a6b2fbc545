package lorviDex.assets;

import lorviDex.core.Platform;
import lorviDex.graphics.Pixmap;
import lorviDex.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.graphics.g2d.freetype.a;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.m;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * class to build fonts into an atlas
 */
public final class FontBuilder {

    final m atlas;
    /**
     * packer to use
     */
    private final g packer;
    /**
     * font sizes
     */
    private final int[] sizes;

    /**
     * Constructor
     */
    FontBuilder(final int[] fontSizes) {
        atlas = new m();
        sizes = fontSizes;
       packer = new g(Pixmap.Format.RGBA8888);
    }

    final Map<Integer, b> buildFonts() {
        Map<Integer, b> regionFonts = new HashMap<>();

        a generator = new a(
                Platform.files.internal("lib/roboto.regular.ttf"));

        a.b parameter = new a.b();
        // The glyphs of every size are packed through one shared packer, so they all end up in one
        // atlas.
        parameter.w = true;
        parameter.v = packer;

        // Only these characters are generated; any other character has no glyph in the fonts.
        parameter.t = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890.:_-;,#+*!\\\"\u00a7$%&/()=?'[]@><\u00d8\u221e\u03bc";

        for (final int size : sizes) {
            parameter.a_4 = size;
            generator.a(size);
            FreeType.SizeMetrics metrics = generator.b_4.c().a();

            FreeType.a(FreeType.SizeMetrics.getAscender(metrics.b_4));
            FreeType.a(FreeType.SizeMetrics.getDescender(metrics.b_4));
            // Fonts are keyed by pixel size; if two sizes are equal, the later font replaces the
            // earlier one in the map.
            regionFonts.put(size, generator.a(parameter));
        }

        updateAtlasFilters();

        return regionFonts;
    }

    /**
     * update the atlas from the packer and set the filters of its textures
     */
    private void updateAtlasFilters() {
        // Textures are created with Linear filtering and the magnification filter is then set to
        // Nearest.
        packer.a(atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Iterator<Texture> iter = atlas.b_4.b();
        Texture texture;
        while (iter.hasNext()) {
            texture = iter.next();
            texture.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Nearest);
        }
    }
}
