/*
 * A named list of ModuleItems that starts empty and is filled through items.
 */
package lorviDex.module;

import java.util.ArrayList;
import java.util.List;

public final class ModuleGroup
{
    public final String name;
    public final List<ModuleItem> items;

    public ModuleGroup(String title)
    {
        name = title;
        items = new ArrayList<>();
    }
}
