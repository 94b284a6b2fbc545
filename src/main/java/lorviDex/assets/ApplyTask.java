package lorviDex.assets;

import lorviDex.runtime.MainThreadTask;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Runs on the main thread: completes loading of an unloaded texture into the region, then hands
 * that region to the listener.
 */
final class ApplyTask extends MainThreadTask {

	final PackedAtlas owner;
	final Texture texture;
	final TextureAtlas.AtlasRegion region;
	final PackedAtlas.RegionListener callback;

	ApplyTask(
			PackedAtlas atlas, Texture texture, TextureAtlas.AtlasRegion region, PackedAtlas.RegionListener listener) {
		owner = atlas;
		this.texture = texture;
		this.region = region;
		callback = listener;
	}

	@Override public final void doWork() {
		// The cast requires the source to be an UnloadedTexture; any other TextureSource throws
		// ClassCastException here.
		PackedAtlas.applyLoaded(owner, (PackedAtlas.UnloadedTexture) texture, region);
		// Called only after finishLoad returns, so the listener sees a filled region.
		callback.onRegionReady(region);
	}
}
