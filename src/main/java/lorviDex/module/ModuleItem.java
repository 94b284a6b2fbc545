/*
 * Keyed entry for a module choice: value holds the id, description the label and key the index.
 */
package lorviDex.module;

import lorviDex.util3.KeyedValue;

public final class ModuleItem extends KeyedValue<String>
{
    public final String description;
    public String tag;

    public ModuleItem(String itemId, String label, int index)
    {
        value = itemId;
        description = label;
        key = index;
    }

    public ModuleItem(ModuleDescriptor descriptor, int index)
    {
        value = descriptor.getId();
        description = descriptor.getLabel();
        // tag stays null when the descriptor keeps the default getNote.
        tag = descriptor.getNote();
        key = index;
    }
}
