/*
 * Maps the main menu's page keys to modules and lists the menu entries that point at those keys.
 * resolveName builds a new module bound to host on each call, so each lookup yields a fresh
 * instance, and unknown keys fall through to ChannelRegistry. getEntries extends the inherited
 * list with seven entries whose second argument matches one of the cases in resolveName.
 */
package lorviDex.menu3;

import lorviDex.action.Action;
import lorviDex.channels.ChannelRegistry;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.modules.FxModule;
import lorviDex.modules.MonitorChannel;
import lorviDex.modules.RoutingModule;
import lorviDex.modules.ShowModule;
import lorviDex.modules.ShowModuleFactory;
import lorviDex.modules.TalkbackModule;
import lorviDex.modules.XLiveModule;
import lorviDex.context.Context2;

public class MainMenu extends ChannelRegistry {

    public MainMenu(Context2 context) {
        super(context);
    }

    @Override
    public Action resolveName(String page) {
        // The string switch is case-sensitive, so "xLive" must match exactly; a null page throws
        // NullPointerException here instead of reaching the parent.
        switch (page) {
            case "show":
                return new ShowModule(host);
            case "talkback":
                return new TalkbackModule(host);
            case "fx":
                return new FxModule(host);
            // The "usbply" key yields a ShowModuleFactory rather than a module class of its own.
            case "usbply":
                return new ShowModuleFactory(host);
            case "monitor":
                return new MonitorChannel(host);
            case "xLive":
                return new XLiveModule(host);
            case "routing":
                return new RoutingModule(host);
            default:
                return super.resolveName(page);
        }
    }

    @Override
    public EntryList getEntries() {
        // Entries are appended in this order after the parent's; all except Monitor and Effect get
        // index 3, and those two keep NamedEntry's default index.
        EntryList entryList = super.getEntries();
        entryList.add(new NamedEntry("Monitor", "monitor"));
        final NamedEntry entry = new NamedEntry("Talkback", "talkback");
        entry.index = 3;
        entryList.add(entry);
        entryList.add(new NamedEntry("Effect", "fx"));
        final NamedEntry entry2 = new NamedEntry("Show", "show");
        entry2.index = 3;
        entryList.add(entry2);
        final NamedEntry entry3 = new NamedEntry("USB Player", "usbply");
        entry3.index = 3;
        entryList.add(entry3);
        final NamedEntry entry4 = new NamedEntry("XLive", "xLive");
        entry4.index = 3;
        entryList.add(entry4);

        final NamedEntry entry5 = new NamedEntry("Routing", "routing");
        entry5.index = 3;
        entryList.add(entry5);
        return entryList;
    }
}
