package lorviDex.assets;

import lorviDex.runtime.MainThreadTask;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Runs on the main thread: completes loading of an unloaded texture into the buffer, then hands
 * that buffer to the listener.
 */
final class ApplyTask extends MainThreadTask {

	final PackedAtlas owner;
	final Texture node;
	final TextureAtlas.AtlasRegion buffer;
	final PackedAtlas.RegionListener callback;

	ApplyTask(
			PackedAtlas atlas, Texture n, TextureAtlas.AtlasRegion buf, PackedAtlas.RegionListener l) {
		owner = atlas;
		node = n;
		buffer = buf;
		callback = l;
	}

	@Override public final void doWork() {
		// The cast requires the source to be an UnloadedTexture; any other TextureSource throws
		// ClassCastException here.
		PackedAtlas.applyLoaded(owner, (PackedAtlas.UnloadedTexture) node, buffer);
		// Called only after finishLoad returns, so the listener sees a filled buffer.
		callback.onRegionReady(buffer);
	}
}
