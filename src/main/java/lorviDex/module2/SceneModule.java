package lorviDex.module2;

import lorviDex.settings.Settings;
import lorviDex.action.MenuItem;
import lorviDex.channel.AbstractLoadAction;
import lorviDex.context.Context2;

final public class SceneModule extends AbstractLoadAction
{
    public SceneModule(Context2 context)
    {
        super("scn", context);

    }

    @Override
    public final MenuItem buildSettings()
    {
        // Builds a single Scene action entry under a fresh root.
        MenuItem root = MenuItem.createRoot();
        MenuItem item = MenuItem.create( "Scene");
        item.kind = "action";
        item.mode = 1;
        // Selects slot 100 for the entry.
        selectSlot(item, 100);
        root.addChild(item);
        return root;
    }

    @Override
    public final void readState(Settings settings)
    {
        super.readState(settings);
        // A stored type of -1, or no stored type, keeps the slot as it is.
        int temp = settings.getInt("type", -1);
        if (temp != -1)
            slot = temp;
    }
}
