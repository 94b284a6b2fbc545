/*
 * Returns a new UpdatePrompt for key 1 and null for any other key, cast unchecked to the caller's
 * type.
 */
package lorviDex.prompt;

import lorviDex.runtime.FrameLoop;
import lorviDex.activity.ActivityCache;

public final class UpdatePromptFactory implements ActivityCache {

    @Override
    public final <T> T find(FrameLoop main, int key) {
        return (T) (key == 1 ? new UpdatePrompt(main) : null);
    }
}
