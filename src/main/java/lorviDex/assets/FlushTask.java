/*
 * Unloads each texture in the atlas's expired list whose reference count is zero, holding the
 * atlas's lock for the whole pass.
 */
package lorviDex.assets;

import lorviDex.runtime.MainThreadTask;

final class FlushTask extends MainThreadTask {

	final PackedAtlas owner;

	FlushTask(PackedAtlas atlas) {
		owner = atlas;
	}

	@Override public final void doWork() {
		synchronized (owner) {
			for (PackedAtlas.ReferencedTexture t : owner.expired) {
				if (t.refCount > 0) {
					continue;
				}
				PackedAtlas.unload(owner, t);
			}
		}
	}
}
