/*
 * Adds five module entries to the inherited channel registry, each pairing a display name with a
 * code, and turns those codes back into new module actions bound to the host context. getEntries
 * and resolveName must list the same codes, so a change to one switch needs a matching change to
 * the other.
 */
package lorviDex.menu;

import lorviDex.action.Action;
import lorviDex.channels.EntryList;
import lorviDex.channels.ChannelRegistry;
import lorviDex.channels.NamedEntry;
import lorviDex.modules.FxModule;
import lorviDex.context.Context2;
import lorviDex.module2.SceneModule;
import lorviDex.module2.UsbMtModule;
import lorviDex.module2.UsbRecorderModule;
import lorviDex.module2.UsbStPlayerModule;

final public class MenuFactory extends ChannelRegistry
{

    public MenuFactory(Context2 host)
    {
        super(host);
    }

    @Override
    public final EntryList getEntries()
    {
        final EntryList result = super.getEntries();
        // The entries follow the inherited ones in the order they are added here.
        result.add(new NamedEntry("Scenes", "scn"));
        result.add(new NamedEntry("FX", "fx"));
        result.add(new NamedEntry("USB St Player", "usbply"));
        result.add(new NamedEntry("USB St Recorder", "usbplyRec"));
        result.add(new NamedEntry("USB Mt Recorder", "usbMt"));
        return result;
    }

    @Override
    public final Action resolveName(String code)
    {
        // The codes must match exactly, so "usbply" and "usbplyRec" resolve separately. Each call
        // builds a fresh module, and unknown codes fall through to the inherited lookup.
        switch (code)
        {
            case "scn":
                return new SceneModule(host);
            case "fx":
                return new FxModule(host);
            case "usbply":
                return new UsbStPlayerModule(host);
            case "usbplyRec":
                return new UsbRecorderModule(host);
            case "usbMt":
                return new UsbMtModule(host);
            default:
                return super.resolveName(code);
        }
    }
}
