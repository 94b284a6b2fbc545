package lorviDex.insert;

import lorviDex.category.Category;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.InsertModule;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Tiles of a channel's two insert points: the first shows the pre insert, the second the post
 * insert.
 */
public final class InsertViews {

    private InsertViews() {
    }

    public static final class FirstInsertView extends InsertModule {

        public FirstInsertView(ActivityNavigator navigator, Category module) {
            super(navigator, module);
        }

        @Override
        protected InsertData findItem(Channel channel) {
            return channel instanceof lorviDex.channel6.Channel ? ((lorviDex.channel6.Channel) channel).offRoute : channel.insert;
        }
    }

    public static final class SecondInsertView extends InsertModule {

        public SecondInsertView(ActivityNavigator navigator, Category module) {
            super(navigator, module);
        }

        @Override
        protected InsertData findItem(Channel channel) {
            return channel instanceof lorviDex.channel6.Channel ? ((lorviDex.channel6.Channel) channel).onRoute : null;
        }
    }
}
