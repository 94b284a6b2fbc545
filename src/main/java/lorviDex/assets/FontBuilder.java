/*
 * Builds one BitmapFont per requested pixel size from a single bundled TrueType file, packing
 * every size's glyphs into one shared PixmapPacker and then copying the packed pages into a
 * TextureAtlas. buildFonts does the generation for all sizes and then refreshes the atlas once,
 * and the caller later disposes the atlas field.
 */
package lorviDex.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * class to build fonts into an atlas
 */
public final class FontBuilder {

    /**
     * Receives the packer's pages in updateAtlasFilters; UiAssets disposes it through this field.
     */
    final TextureAtlas atlas;
    /**
     * packer to use
     */
    private final PixmapPacker packer;
    /**
     * font sizes
     */
    private final int[] sizes;

    /**
     * Constructor
     */
    FontBuilder(final int[] fontSizes) {
        atlas = new TextureAtlas();
        sizes = fontSizes;
       // Pages are 1024 by 1024 RGBA8888 with 1 pixel of padding. All sizes share this packer, so
       // glyphs of several sizes can land on the same page.
       packer = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA8888, 1, false);
    }

    final Map<Integer, BitmapFont> buildFonts() {
        Map<Integer, BitmapFont> regionFonts = new HashMap<>();

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("lib/roboto.regular.ttf"));

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Glyphs are generated flipped for a y-down coordinate system.
        parameter.flip = true;
        parameter.packer = packer;

        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890.:_-;,#+*!\\\"\u00a7$%&/()=?'[]@><\u00d8\u221e\u03bc";

        // The map is keyed by size, so a size listed twice is generated twice and the later font
        // replaces the earlier one.
        for (final int size : sizes) {
            parameter.size = size;
            generator.scaleForPixelHeight(size);
            regionFonts.put(size, generator.generateFont(parameter));
        }

        // Runs once after every size is generated, so the atlas pages hold the glyphs of all
        // fonts.
        updateAtlasFilters();

        return regionFonts;
    }

    /**
     * update the atlas from the packer and set the filters of its textures
     */
    private void updateAtlasFilters() {
        packer.updateTextureAtlas(atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
        Iterator<Texture> iter = atlas.getTextures().iterator();
        Texture texture;
        while (iter.hasNext()) {
            texture = iter.next();
            // The final filters are Linear for minification and Nearest for magnification,
            // replacing the Linear/Linear pair passed to updateTextureAtlas just above.
            texture.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Nearest);
        }
    }
}
