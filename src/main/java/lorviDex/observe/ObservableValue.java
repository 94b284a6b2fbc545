package lorviDex.observe;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregates several properties into one value: it listens to each observer and recomputes itself
 * in dataChanged, and pushes its own value back out to them in notifyObservers.
 */
public abstract class ObservableValue<T> extends BaseProperty<T> implements ChangeListener
{
    protected final List<Property<T>> observers = new ArrayList<Property<T>>();

    /*
     * must be overridden by derivers
     */
    protected abstract void notifyObservers(T value);

    public final int count(){ return observers.size(); }

    public ObservableValue(T defValue)
    {
        super(defValue);
    }

    /*
     * Add something to be observed by this
     */
    public void addObserver(Property<T> observer)
    {
        if(observer == null)
            return;

        observers.add(observer);
        observer.addListener(this);
        // Recompute straight away so the aggregate reflects the new member without waiting for its
        // next change.
        dataChanged(null, null, null); //force observer to update
    }

    /*
     * Unregister an observer by its list index
     */
    public final void removeObserver(int index)
    {
        // Negative indexes are not filtered here.
        if(index < observers.size())
        {
            observers.get(index).removeListener(this);
            observers.remove(index);
            dataChanged(null, null, null); //force observer to update
        }
    }

    /*
     * unregister all the observers
     */
    public void clearObservers()
    {
        for(Property<T> c : observers)
            c.removeListener(this);
        observers.clear();
    }

    @Override
    public final void setValue(T newVal, Object sender)
    {
        // Values the aggregate computed itself (sender == this) are not pushed back to the
        // observers; only external sets fan out.
        if(sender != this){
            notifyObservers(newVal);
        }
        //set own value
        this.value = newVal;

        //notify regular listeners
        notifyListeners(sender, this);
    }

    public final boolean isEmpty()
    {
        return observers.size() == 0;
    }
}
