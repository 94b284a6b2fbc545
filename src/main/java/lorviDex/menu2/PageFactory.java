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

public final class PageFactory extends ArrowOverlay {
    public PageFactory(Context2 context) {
        super(context);
    }

    @Override
    public final Action createAction(String key) {
        // Keys must match the second argument of the entries added in getEntries; unknown keys
        // fall through to the parent.
        switch(key) {
            case "show": return new SnapshotPage(context);
            case "fx": return new FxModule(context);
            case "usbply": return new UsbPlayerPage(context);
            case "automix": return new AutomixPage(context);
            case "monitor": return new MonitorChannel(context);

            default:    return super.createAction(key);
        }
    }

    @Override
    public final EntryList getEntries() {
        // Entries are appended after those from the parent, in the order shown here.
        EntryList list = super.getEntries();

        list.add(new NamedEntry("Effect", "fx"));
        list.add(new NamedEntry("Snapshot", "show"));
        list.add(new NamedEntry("USB Player", "usbply"));
        list.add(new NamedEntry("Automix", "automix"));
        list.add(new NamedEntry("Monitor", "monitor"));

        return list;
    }
}
