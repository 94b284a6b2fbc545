package lorviDex.menu3;

import lorviDex.action.Action;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.modules.AutomixModule;
import lorviDex.context.Context2;

public final class AutomixMenu extends MainMenu {

    public AutomixMenu(Context2 context) {
        super(context);
    }

    @Override
    public final Action createPage(String str) {
        // "automix" is handled here first; all other keys go to MainMenu.
        if ("automix".equals(str)) {
            return new AutomixModule(context);
        }
        return super.createPage(str);
    }

    @Override
    public final EntryList buildItems() {
        EntryList entryList = super.buildItems();
        final NamedEntry entry = new NamedEntry("Automix", "automix");
        // The Automix entry uses the same index 3 as the other added entries and comes last in the
        // list.
        entry.index = 3;
        entryList.add(entry);
        return entryList;
    }
}
