package lorviDex.module;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public abstract class ModuleBase implements ChangeListener
{
    /**
     * The value must be an Integer; any other type throws ClassCastException.
     */
    @Override
    public void dataChanged(Object value, Object sender, Object origin)
    {
        notifyAt((Integer) value, sender);
    }

    protected final Property<ModuleDescriptor> observers;

    @Traversal(prefix = "mdl", limit = 1)
    public Property<Integer> modelGroup;

    /**
     * Initializes the module with the specified parameters
     * @param mod
     *  The property that receives the selected descriptor
     */
    public ModuleBase(Property<ModuleDescriptor> mod)
    {
        observers = mod;
    }

    public abstract ModuleItem[] getItems(int index);

    /**
     * Sets the index of the type of model selected on this module at the specified type
     * @param index the index of the module type selected in this module type
     *
     * @param trigger the source passed on to the descriptor property
     */
    public final void notifyAt(Integer index, Object trigger)
    {
        ModuleDescriptor relIndex = onIndexChanged(index);

        if (relIndex == null)
        {
            return;
        }

        // Publishes the descriptor at the specified index
        observers.setValue(relIndex, trigger);
    }

    /**
     * Returns the descriptor for the index, or null to skip publishing.
     */
    protected abstract ModuleDescriptor onIndexChanged(int index);
}
