/*
 * Adds an "automix" page to the main menu: resolveName builds an AutomixModule for that key and
 * hands every other key to MainMenu, and getEntries appends a matching "Automix" entry with index
 * 3 after all inherited entries.
 */
package lorviDex.menu3;

import lorviDex.action.Action;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.modules.AutomixModule;
import lorviDex.context.Context2;

public final class ExtendedMainMenu extends MainMenu {

    public ExtendedMainMenu(Context2 context) {
        super(context);
    }

    @Override
    public final Action resolveName(String page) {
        if ("automix".equals(page)) {
            return new AutomixModule(host);
        }
        return super.resolveName(page);
    }

    @Override
    public final EntryList getEntries() {
        EntryList entryList = super.getEntries();
        final NamedEntry entry = new NamedEntry("Automix", "automix");
        entry.index = 3;
        entryList.add(entry);
        return entryList;
    }
}
