package lorviDex.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items belonging to one group.
 */
public class Group
{
    /**
     * name of the group
     */
    public final String name;
    /**
     * identifier for the group
     */
    public final int groupId;
    /**
     * Optional; null when built with the two-argument constructor.
     */
    public final String label;

    public final List<Item> items = new ArrayList<>();

    public Group(String name, int groupId, String label)
    {
        this.groupId = groupId;
        this.name = name;
        this.label = label;
    }

    public Group(String name, int groupId)
    {
        this(name, groupId, null);
    }

    /**
     * Linear search returning the first item with the id, or null when none matches.
     */
    public final Item findItem(int id)
    {
        for (var item : items)
        {
            if (item.itemId == id)
            {
                return item;
            }
        }
        return null;
    }
}
