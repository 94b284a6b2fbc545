/*
 * SceneNameSet whose payloadLength is fixed at 34 bytes.
 */
package lorviDex.proto180;

import lorviDex.message.SceneNameSet;

public final class SceneIndexReply extends SceneNameSet {

    @Override
    public final int payloadLength() {
        return 34;
    }
}
