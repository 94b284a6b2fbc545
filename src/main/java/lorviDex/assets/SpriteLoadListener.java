/*
 * Adapts a PackedAtlas region callback into a Sprite callback, so that a region that loads
 * asynchronously reaches the caller as a ready-made Sprite.
 */
package lorviDex.assets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * listener to expose loaded region as sprite
 */
final class SpriteLoadListener implements PackedAtlas.RegionListener {
    final PackedAtlas owner;
    final PackedAtlas.SpriteLoadedCallback listener;

    /**
     * Constructor
     *
     * @param owner    the atlas
     * @param listener listener expecting sprite
     */
    SpriteLoadListener(PackedAtlas owner, PackedAtlas.SpriteLoadedCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onRegionReady(TextureAtlas.AtlasRegion entry) {
        // A trimmed region, whose packed size differs from its original size, is wrapped in an
        // AtlasSprite, which keeps the original size and offsets.
        if (entry.packedWidth != entry.originalWidth || entry.packedHeight != entry.originalHeight) {
            listener.onSpriteLoaded(new TextureAtlas.AtlasSprite(entry));
            return;
        }

        Sprite s;
        if (entry.rotate) {
            s = new Sprite(entry);
            // For a rotated region, the bounds are set with width and height swapped and then
            // turned back by rotate90.
            s.setBounds(0, 0, entry.getRegionHeight(), entry.getRegionWidth());
            s.rotate90(true);
        } else
            s = new Sprite(entry);

        listener.onSpriteLoaded(s);
    }

    @Override
    public final void onRegionRequested(TextureAtlas.AtlasRegion region) {
    }
}
