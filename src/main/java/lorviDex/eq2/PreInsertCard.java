/*
 * Provides the pre-insert page, offered only for channels whose offRoute insert data is present,
 * and edits that same offRoute data; it requires the channel to be a lorviDex.channel6.Channel.
 */
package lorviDex.eq2;

import lorviDex.channel.Channel;
import lorviDex.pages2.InsertPageBase;
import lorviDex.runtime.FrameLoop;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

public final class PreInsertCard extends InsertPageBase {
    public PreInsertCard(FrameLoop fl, int dataSource) {
        super(fl, 101, dataSource);
    }

    @Override
    public final boolean isEligible(Channel channel) {
        // The cast throws for channels that are not lorviDex.channel6.Channel.
        return ((lorviDex.channel6.Channel) channel).offRoute != null;
    }

    @Override
    public final InsertData findInsertData(Channel channel) {
        return ((lorviDex.channel6.Channel) channel).offRoute;
    }

    @Override
    public final String getTitle() {
        return "Pre Insert";
    }
}
