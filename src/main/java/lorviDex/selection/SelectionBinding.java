package lorviDex.selection;

import lorviDex.channel.Channel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util.Pair;

/**
 * Property&lt;Pair&gt;. Resolves the pair of integer identifiers from an IdProvider against the
 * group list of the Notifier source.
 */
public class SelectionBinding extends BaseProperty<Pair<Group, Item>> implements ChangeListener, Updatable
{
    /**
     * the source of the two indices from which the pair selection will be derived
     */
    protected final IdProvider source;

    /**
     * the source of the group list
     */
    protected final Notifier groupsSource;

    public SelectionBinding(Notifier groupsSource, Channel channel)
    {
        super(null);
        this.source = channel.config;
        this.groupsSource = groupsSource;
    }

    @Override
    public final void addListener(ChangeListener<Pair<Group, Item>> listener)
    {
        // The first listener triggers attach, which also refreshes, so the value is current before
        // the listener is added.
        if (this.listeners.size() == 0)
        {
            attach();
        }
        super.addListener(listener);
    }

    @Override
    public final void clearListeners()
    {
        super.clearListeners();
        // Detaches even when no listeners were present.
        detach();
    }

    @Override
    public final void removeListener(ChangeListener<Pair<Group, Item>> listener)
    {
        super.removeListener(listener);
        if (listeners.size() == 0)
        {
            detach();
        }
    }

    protected void attach()
    {
        // With no IdProvider or no first index nothing is attached, and the value stays as it was.
        if (source == null)
        {
            return;
        }
        // if there is no source of the index, can't attach
        var primary = source.getFirstIndex();
        if (primary == null)
        {
            return;
        }
        // if the secondary index is present, attach to it
        final Property<Integer> secondary = source.getSecondIndex();
        if (secondary != null)
        {
            // The second index is optional; without it resolution falls back to searching by item
            // id alone.
            secondary.addListener(this);
        }
        // while the primary index is a given
        primary.addListener(this);
        // listen for updates to the groups source
        groupsSource.addListener(this);
        // make a selection
        refresh();
    }

    protected void detach()
    {
        if (source == null)
        {
            return;
        }
        // Mirrors attach, so listeners are removed from the same properties they were added to.
        var primary = source.getFirstIndex();
        if (primary == null)
        {
            return;
        }
        final Property<Integer> secondary = source.getSecondIndex();
        if (secondary != null)
        {
            secondary.removeListener(this);
        }
        primary.removeListener(this);
        groupsSource.removeListener(this);
    }

    protected void refresh()
    {
        // Only called once attach has seen a non-null source.
        assert source != null;
        select(source.getFirstIndex(), source.getSecondIndex());
    }


    /**
     * First argument is the item id, second the group id. Any failed lookup sets the value to null
     * rather than keeping the old pair.
     */
    public final void select(Property<Integer> iChannelId, Property<Integer> iGroupId)
    {
        // missing id will trigger a null selection
        if (iChannelId == null)
        {
            setValue(null, this);
            return;
        }
        var groups = getGroups();
        // Unboxing throws if the property holds null.
        int itemId = iChannelId.getValue();
        // no-group: iterates groups to find first item with matching id of any group
        if (iGroupId == null)
        {
            setValue(groups.findByItemId(itemId), this);
            return;
        }
        int groupId = iGroupId.getValue();
        for (var group : groups)
        {
            if (group.groupId == groupId)
            {
                for (var item : group.items)
                {
                    if (item.itemId == itemId)
                    {
                        setValue(new Pair<>(group, item), this);
                        return;
                    }
                }
            }
        }
        setValue(null, this);
    }

    /**
     * the group list in which the selection is resolved
     * @return the current group list
     */
    public GroupList getGroups()
    {
        return groupsSource.getSelection();
    }

    @Override
    public final void onUpdate()
    {
        refresh();
    }

    /**
     * The arguments are ignored; any index change re-resolves from both current ids.
     */
    @Override
    public void dataChanged(Object newValue, Object oldValue, Object property)
    {
        refresh();
    }
}
