/*
 * Annotated as a singleton under key fxClip and holds one public clip index, starting at 0.
 */
package lorviDex.copy;

import lorviDex.registry.Singleton;

@Singleton(key = "fxClip")
public final class FxClip {
    public int clipIndex = 0;

    @interface Tag {
    }
}
