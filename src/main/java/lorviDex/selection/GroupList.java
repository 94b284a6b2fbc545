/*
 * Ordered list of Group objects with lookup of an item by id, either across all groups or within
 * groups of a given id, returning group and item as a pair. Iteration goes straight to the backing
 * list.
 */
package lorviDex.selection;

import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class GroupList implements Iterable<Group>
{
    /**
     * Public and reassignable; head replaces it with a subList view.
     */
    public List<Group> groups;

    public GroupList()
    {
        groups = new ArrayList<>();
    }

    /**
     * Copies the list but not the groups, so adding to one list leaves the other alone while Group
     * objects are shared.
     */
    public GroupList(GroupList prev)
    {
        this.groups = new ArrayList<Group>();
        this.groups.addAll(prev.groups);
    }

    public final int size()
    {
        return groups.size();
    }

    public final GroupList head(int max)
    {
        var result = new GroupList();
        // subList(1, max) starts at index 1 and is a view backed by this list; e.g. with 5 groups,
        // head(3) holds indices 1 and 2, and max above size() throws.
        result.groups = this.groups.subList(1, max);
        return result;
    }

    public final Group get(int index)
    {
        return groups.get(index);
    }

    public final void add(Group group)
    {
        groups.add(group);
    }

    /**
     * First match in list order wins; null if no group holds the id.
     */
    public final Pair<Group, Item> findByItemId(int id)
    {
        for (var group : groups)
        {
            var item = group.findItem(id);
            if (item != null)
            {
                return new Pair<>(group, item);
            }
        }
        return null;
    }

    /**
     * Skips groups with another id; if several share groupId, a miss moves on to the next.
     */
    public final Pair<Group, Item> findByGroupAndItem(int id, int groupId)
    {
        for (var group : groups)
        {
            if (group.groupId == groupId)
            {
                var item = group.findItem(id);
                if (item != null)
                {
                    return new Pair<>(group, item);
                }
            }
        }
        return null;
    }

    @Override
    public final Iterator<Group> iterator()
    {
        return groups.iterator();
    }

    @Override
    public final void forEach(Consumer<? super Group> consumer)
    {

    }

    @Override
    public final Spliterator<Group> spliterator()
    {
        return null;
    }
}
