package lorviDex.binding;

import lorviDex.property.Property;

/**
 * Something that hands a switch the parameter it drives.
 */
public interface Component {
    Property<Float> getParameter();
}
