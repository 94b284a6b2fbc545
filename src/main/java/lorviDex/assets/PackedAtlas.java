package lorviDex.assets;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Texture atlas using a texture packer with additional asset loading and caching.
 */
public final class PackedAtlas extends TextureAtlas implements TimerListener {

    /**
     * encapsulated timer task runner
     */
    private final Timer asyncQueue = new Timer(10000);
    /**
     * array of expired textures
     */
    final List<ReferencedTexture> expired = new ArrayList<>();

    /**
     * Constructor
     *
     * @param data the packed atlas data
     */
    private PackedAtlas(TextureAtlas.TextureAtlasData data) {
        super(data);
        asyncQueue.listener = this;
        asyncQueue.start();
    }

    /**
     * load atlas from pack file
     *
     * @param packsFile file of atlas
     */
    public static PackedAtlas load(FileHandle packsFile) {
        FileHandle imgDir = packsFile.parent();

        TextureAtlas.TextureAtlasData data = new TextureAtlas.TextureAtlasData(packsFile, imgDir, false);
        TextureAtlas.TextureAtlasData.Page entry;
        TextureLoader.TextureParameter tp;
        Iterator<TextureAtlas.TextureAtlasData.Page> iter = data.getPages().iterator();

        while (iter.hasNext()) {
            entry = iter.next();
            tp = new TextureLoader.TextureParameter();
            tp.format = entry.format;
            tp.genMipMaps = entry.useMipMaps;
            tp.minFilter = entry.minFilter;
            tp.magFilter = entry.magFilter;
            // Every page starts as a placeholder, so no texture is read until a region is
            // requested.
            entry.texture = new UnloadedTexture(entry);
        }

        return new PackedAtlas(data);
    }

    /**
     * stop the timer and dispose all loaded textures
     */
    @Override
    public final void dispose() {
        // Stops the timer before disposing, so no unload runs while the pages are being disposed.
        asyncQueue.stop();
        //dispose textures
        Iterator<Texture> iter = getTextures().iterator();
        Texture t;
        while (iter.hasNext()) {
            t = iter.next();
            // Placeholders hold no GPU texture and are not disposed.
            if (!(t instanceof UnloadedTexture))
                t.dispose();
        }
        getTextures().clear();
    }

    /**
     * decrease the reference count of the sprite's texture
     *
     */
    public static void release(TextureRegion sprite) {
        final Texture texture = sprite.getTexture();
        if (!(texture instanceof ReferencedTexture))
            return;

        ReferencedTexture t = (ReferencedTexture) texture;
        // The count never stays below 0; the release time is recorded when it reaches 0 and starts
        // the unload delay.
        t.refCount--;
        if (t.refCount <= 0) {
            t.lastUsedNanos = System.nanoTime();
            if (t.refCount < 0)
                t.refCount = 0;
        }
    }

	/**
	 * request async loading of a sprite
	 *
	 * @param name     the region name
	 * @param listener the listener callback
	 */
    public final void loadAsync(final String name, final SpriteLoadedCallback listener) {
        requestRegion(name, new SpriteLoadListener(this, listener));
    }

    @Override
    @Deprecated
    public final TextureAtlas.AtlasRegion findRegion(String name) {
        // Synchronous lookup would return placeholder textures, so only requestRegion and
        // loadAsync may be used.
        throw new GdxRuntimeException("Do not use, async only");
    }

    /**
     * find region of given name and call listener callback with either loaded or unloaded texture
     *
     * @param name       name of region
     * @param listener    listener callback
     */
    public final boolean requestRegion(String name, RegionListener listener) {
        TextureAtlas.AtlasRegion region = super.findRegion(name);
        if (region == null)
            return false;

        // Called before loading, even if the texture is still a placeholder.
        listener.onRegionRequested(region);

        final Texture texture = region.getTexture();
        //if unloaded, request async load.
        if (texture instanceof UnloadedTexture) {
            // onRegionReady for this region is not called here.
            new ApplyTask(this, texture, region, listener).post();
            return true;
        }

        ReferencedTexture t;
        if (texture instanceof ReferencedTexture) {
            t = (ReferencedTexture) texture;
            // Each request of a loaded page counts as one more reference, which release later
            // takes back.
            t.refCount++;
        }

        listener.onRegionReady(region);
        return true;
    }

    @Override
    public final void onTick() {
        //check if any textures should be unloaded
        ReferencedTexture t;
        long nanosDiff, timeNanos;

        synchronized (this) {
            timeNanos = System.nanoTime();
            Iterator<Texture> iter = getTextures().iterator();
            while (iter.hasNext()) {
                Texture texture = iter.next();
                if (!(texture instanceof ReferencedTexture))
                    continue;

                t = (ReferencedTexture) texture;
                if (t.refCount <= 0) {
                    nanosDiff = timeNanos - t.lastUsedNanos;

                    //if more than 20 seconds, add to expired list
                    if (TimeUnit.NANOSECONDS.toSeconds(nanosDiff) > 20)
                        expired.add(t);
                }
            }
        }

        if (expired.size() == 0)
            return;

        // Waits for the flush task to finish before the list is cleared.
        new FlushTask(this).postAndWait();

        synchronized (this) {
            expired.clear();
        }
    }

    /**
     * replace the unloaded texture of a page by a loaded one in the atlas and all its regions
     */
    static void applyLoaded(PackedAtlas atlas, UnloadedTexture unloaded, TextureAtlas.AtlasRegion region) {
        synchronized (atlas) {
            final Texture texture = region.getTexture();
            // The page was already loaded by an earlier task, so only a reference is added.
            if (texture instanceof ReferencedTexture) {
                ((ReferencedTexture) texture).refCount++;
                return;
            }
            TextureAtlas.TextureAtlasData.Page entry = unloaded.entry;
            ReferencedTexture loaded = new ReferencedTexture(entry);
            // Swaps the placeholder for the loaded texture in the texture set and in every region
            // that used the placeholder.
            atlas.getTextures().remove(unloaded);
            atlas.getTextures().add(loaded);
            Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
            for (int i = 0; i < regions.size; i++) {
                TextureRegion atlasRegion = regions.get(i);
                if (atlasRegion.getTexture() == unloaded) {
                    atlasRegion.setTexture(loaded);
                }
            }
        }
    }

    /**
     * replace a loaded texture by an unloaded placeholder in the atlas and all its regions, then dispose it
     */
    static void unload(PackedAtlas atlas, ReferencedTexture texture) {
        UnloadedTexture unloaded = new UnloadedTexture(texture.entry);
        atlas.getTextures().remove(texture);
        atlas.getTextures().add(unloaded);
        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
        for (int i = 0; i < regions.size; i++) {
            TextureRegion atlasRegion = regions.get(i);
            if (atlasRegion.getTexture() == texture) {
                atlasRegion.setTexture(unloaded);
            }
        }
        // The texture is disposed only after no region points to it any more.
        texture.dispose();
    }

    /**
     * region listener callback
     */
    public interface RegionListener {
        /**
         * called in any case at start of find process.
         *
         * @param r region found
         */
        void onRegionRequested(TextureAtlas.AtlasRegion r);

        /**
         * called when region is loaded and ready to use
         */
        void onRegionReady(TextureAtlas.AtlasRegion r);
    }

    /**
     * callback called when sprite is loaded
     */
    public interface SpriteLoadedCallback {
        /**
         * called when async loading is done
         */
        void onSpriteLoaded(Sprite sprite);
    }

    /**
     * texture that can be unloaded if not used anymore
     */
    static final class ReferencedTexture extends Texture {
        /**
         * atlas page of this texture
         */
        final TextureAtlas.TextureAtlasData.Page entry;
        /**
         * counter which approximates use of the texture
         */
        int refCount = 1;
        /**
         * time of the last release in nanoseconds
         */
        long lastUsedNanos;

        /**
         * constructor
         */
        public ReferencedTexture(final TextureAtlas.TextureAtlasData.Page entry) {
            super(entry.textureFile, entry.format, entry.useMipMaps);
            this.entry = entry;
            setFilter(entry.minFilter, entry.magFilter);
            setWrap(entry.uWrap, entry.vWrap);
        }
    }

    /**
     * placeholder texture for a page that is not loaded yet
     */
    static final class UnloadedTexture extends Texture {
        /**
         * atlas page of this texture
         */
        final TextureAtlas.TextureAtlasData.Page entry;

        /**
         * constructor
         */
        public UnloadedTexture(final TextureAtlas.TextureAtlasData.Page entry) {
            super(new EmptyTextureData());
            this.entry = entry;

        }

        @Override
        public final int getWidth() {
            // Reports the page size from the atlas data, so layout works before the page is
            // loaded.
            return (int) entry.width;
        }

        @Override
        public final int getHeight() {
            return (int) entry.height;
        }

        @Override
        public final void load(TextureData source) {
        }

        @Override
        public final String toString() {
            return "UnloadedTexture: " + entry.textureFile;
        }
    }

    /**
     * empty texture data
     */
    static final class EmptyTextureData implements TextureData {
        @Override
        public final boolean isPrepared() {
            return false;
        }

        @Override
        public final void consumeCustomData(int target) {
        }

        @Override
        public final void prepare() {
        }

        @Override
        public final TextureData.TextureDataType getType() {
            return TextureData.TextureDataType.Pixmap;
        }

        @Override
        public final int getWidth() {
            return 0;
        }

        @Override
        public final int getHeight() {
            return 0;
        }

        @Override
        public final Pixmap consumePixmap() {
            return null;
        }

        @Override
        public final Pixmap.Format getFormat() {
            return null;
        }

        @Override
        public final boolean disposePixmap() {
            return false;
        }

        @Override
        public final boolean useMipMaps() {
            return false;
        }

        @Override
        public final boolean isManaged() {
            return false;
        }
    }

}
