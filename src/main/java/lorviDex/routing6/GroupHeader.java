package lorviDex.routing6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.selectors.SignalListBase;

/** Group selector header that opens the editor of its {@link SignalGroup}. */
final class GroupHeader extends SignalListBase {

    final SignalGroup group;

    GroupHeader(SignalGroup group, ActivityNavigator navigator, String title) {
        super(navigator, title);
        this.group = group;
    }

    /**
     * Every index opens the same group editor; the index is not used.
     */
    @Override public final void openPopup(int index) {
        group.addHeader();
    }

}
