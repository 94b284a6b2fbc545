/*
 * Boolean property that is true when at least half of its observed properties are true, e.g. 2 of
 * 4, and that pushes a value set from outside to every observed property.
 */
package lorviDex.observe;

import lorviDex.property.Property;

public final class MajorityVote extends ObservableValue<Boolean>
{
    protected final void notifyObservers(Boolean newVal)
    {
        for(Property<Boolean> c : observers)
        {
            c.setValue(newVal, this);
        }
    }

    /*
     * Initialize to false
     */
    public MajorityVote()
    {
        super(false);
    }

    @Override
    public final void dataChanged(Object value, Object sender, Object origin)
    {
        if(sender == this) return; //avoid infinite recursion
        int num = observers.size();
        int counted = 0;
        for(Property<Boolean> c : observers)
        {
            if(c.getValue())
                counted++;
        }
        // With no observers the ratio is 0/0, which is NaN, so the vote comes out false.
        boolean mv = ((float)counted) / ((float)num) >= 0.5f;
        setValue(mv, this);
    }
}
