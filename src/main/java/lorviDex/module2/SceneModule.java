/*
 * Load action for scenes under the code "scn". Its parameter tree has one "Scene" entry that
 * offers the special loads and 100 slots, and restoring its state can replace the inherited slot
 * with a stored type.
 */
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
    public final MenuItem buildParameters()
    {
        MenuItem root = MenuItem.root();
        MenuItem item = MenuItem.create( "Scene");
        item.key = "action";
        item.mode = 1;
        // Offers the special loads and 100 slots under the entry.
        addSlotItems(item, 100);
        root.addChild(item);
        return root;
    }

    @Override
    public final void loadState(Settings settings)
    {
        super.loadState(settings);
        // A missing "type" reads as -1, which leaves the slot restored by the superclass
        // unchanged.
        int temp = settings.getInt("type", -1);
        if (temp != -1)
            slot = temp;
    }
}
