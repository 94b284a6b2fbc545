/*
 * Provides the post-insert page, offered only for channels whose onRoute insert data is present,
 * and edits that same onRoute data; it requires the channel to be a lorviDex.channel6.Channel.
 */
package lorviDex.eq2;

import lorviDex.channel.Channel;
import lorviDex.pages2.InsertPageBase;
import lorviDex.runtime.FrameLoop;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

public final class PostInsertCard extends InsertPageBase {
    public PostInsertCard(FrameLoop fl, int dataSource) {
        super(fl, 102, dataSource);
    }

    @Override
    public final boolean isEligible(Channel channel) {
        // The cast throws for channels that are not lorviDex.channel6.Channel.
        return ((lorviDex.channel6.Channel) channel).onRoute != null;
    }

    @Override
    public final InsertData findInsertData(Channel channel) {
        return ((lorviDex.channel6.Channel) channel).onRoute;
    }

    @Override
    public final String getTitle() {
        return "Post Insert";
    }
}
