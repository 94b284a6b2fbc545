package lorviDex.assets;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;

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
    public final void onRegionReady(m.a entry) {
        // Regions whose packed size differs from the original size are wrapped in a type that
        // keeps the trimmed offsets.
        if (entry.e != entry.g || entry.f != entry.h) {
            listener.onSpriteLoaded(new m.b(entry));
            return;
        }

        k s;
        // Rotated regions get their size set with width and height swapped and are marked as
        // rotated.
        if (entry.i) {
            s = new k(entry);
            s.a(0, 0, entry.v, entry.u);
            s.a(true);
        } else
            s = new k(entry);

        listener.onSpriteLoaded(s);
    }

    @Override
    public final void onRegionRequested(m.a region) {
    }
}
