/*
 * Boolean property that also offers an observable name string for labelling.
 */
package lorviDex.binding4;

import lorviDex.property.Property;

public interface Toggle extends Property<Boolean>
{
    Property<String> getNameSource();
}
