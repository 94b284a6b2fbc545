/*
 * Maps menu keys to page and module actions and lists them as labelled menu entries; resolveName
 * turns a key into a new Action built on the shared host context, and getEntries supplies the
 * labels that point at those keys.
 */
package lorviDex.menu2;

import lorviDex.action.Action;
import lorviDex.channels.BaseLookup;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.context.Context2;
import lorviDex.modules.FxModule;
import lorviDex.modules.MonitorChannel;
import lorviDex.page.AutomixPage;
import lorviDex.page.SnapshotPage;
import lorviDex.page.UsbPlayerPage;

public final class PageFactory extends BaseLookup {
    public PageFactory(Context2 host) {
        super(host);
    }

    @Override
    public final Action resolveName(String key) {
        // Each call builds a new instance, and any key not matched here is passed to the base
        // lookup's resolveName.
        switch(key) {
            case "show": return new SnapshotPage(host);
            case "fx": return new FxModule(host);
            case "usbply": return new UsbPlayerPage(host);
            case "automix": return new AutomixPage(host);
            case "monitor": return new MonitorChannel(host);

            default:    return super.resolveName(key);
        }
    }

    @Override
    public final EntryList getEntries() {
        EntryList list = super.getEntries();

        // These are appended after the base entries, and each second argument matches one case in
        // resolveName above.
        list.add(new NamedEntry("Effect", "fx"));
        list.add(new NamedEntry("Snapshot", "show"));
        list.add(new NamedEntry("USB Player", "usbply"));
        list.add(new NamedEntry("Automix", "automix"));
        list.add(new NamedEntry("Monitor", "monitor"));

        return list;
    }
}
