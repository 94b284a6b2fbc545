/*
 * Loads the UI fonts and the packed UI atlas and keeps a few shared sprites. The constructor
 * derives five font sizes from Layout.scale, builds fonts for them, picks the atlas file and
 * requests four sprites asynchronously. The sprite fields are set by callbacks, so they can still
 * be null when the constructor returns if their atlas page has not loaded yet.
 */
package lorviDex.assets;

import lorviDex.mn.Layout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.File;
import java.util.Map;

/**
 * assets for ui elements
 */
public final class UiAssets {
    /**
     * These static fields are rewritten by every construction.
     */
    public static int sizeTiny, sizeSmall, sizeMedium, sizeLarge, sizeMin;
    private final FontBuilder fontBuilder;
    private final int[] sizes;
    final Map<Integer, BitmapFont> fonts;
    public PackedAtlas atlas;

    public Sprite fill;
    public Sprite faderKnob;
    public Sprite fader;
    public Sprite faderBg;

    public UiAssets() {
        // Each size is the scaled base rounded up and at least 1. For example, scale 1.5 gives 30,
        // 23, 20, 15 and 12.
        sizeLarge = Math.max(1, (int) Math.ceil(Layout.scale * 20));
        sizeMedium = Math.max(1, (int) Math.ceil(Layout.scale * 15));
        sizeSmall = Math.max(1, (int) Math.ceil(Layout.scale * 13));
        sizeTiny = Math.max(1, (int) Math.ceil(Layout.scale * 10));
        sizeMin = Math.max(1, (int) Math.ceil(Layout.scale * 8));

        // Sizes are stored from largest to smallest, and sizeFor and minSize depend on that order.
        // Ceil keeps the order non-increasing, but a very small scale can make entries equal.
        this.sizes = new int[]{sizeLarge, sizeMedium, sizeSmall, sizeTiny, sizeMin};
        fontBuilder = new FontBuilder(sizes);
        fonts = fontBuilder.buildFonts();
        
        final boolean isDesktop =
    		    Gdx.app.getType() == Application.ApplicationType.Desktop;

        FileHandle packFile;
        if(isDesktop) {
        	// On desktop, the MS_ASSETS environment variable, when set, points to a directory that
        	// holds the atlas; otherwise the internal asset path is used.
        	final String path = System.getenv("MS_ASSETS");
        	if(path != null)
        		packFile = new FileHandle(
				        new File(path, "lib/packed/packs.atlas"));
        	else
        		packFile = Gdx.files.internal("lib/packed/packs.atlas");
        }
        else
        	packFile = Gdx.files.internal("lib/packed/packs.atlas");
        
        atlas = PackedAtlas.load(packFile);

        // Each callback stores its sprite when the region becomes ready, which can be right away
        // or later.
        atlas.loadAsync("fill", this::setFill);
        atlas.loadAsync("faderknob_white", this::setFaderKnob);
        atlas.loadAsync("fader", this::setFader);
        atlas.loadAsync("fader_bg", this::setFaderBg);
    }

    private void setFill(final Sprite sprite) {
    	this.fill = sprite;
    }


    private void setFaderKnob(final Sprite sprite) {
    	this.faderKnob = sprite;
    }


    private void setFader(final Sprite sprite) {
    	this.fader = sprite;
    }


    private void setFaderBg(final Sprite sprite) {
    	this.faderBg = sprite;
    }


    /**
     * dispose all components
     */
    public final void dispose() {
        fontBuilder.atlas.dispose();
        //NOTE also disposes all textures contained in there
        atlas.dispose();
    }

    /**
     * get font of given size
     *
     * @param size font size
     */
    public final BitmapFont getFont(final int size) {
        // This gives null for any size that is not in sizes; sizeFor maps an arbitrary size to a
        // stored one.
        return fonts.get(size);
    }

    /**
     * @return largest available size smaller or equal to the given size
     */
    public final int sizeFor(final int nominal) {
        // The first size at or below nominal is the largest such size because of the descending
        // order. For example, at scale 1, nominal 14 skips 20 and 15 and returns 13.
        for (final int size : sizes) {
            if (size <= nominal)
                return size;
        }

        // If nominal is below every size, the smallest size is returned.
        return minSize();
    }

    /**
     * @return the last and smallest of all available font sizes
     */
    public final int minSize() {
        return sizes[sizes.length - 1];
    }
}
