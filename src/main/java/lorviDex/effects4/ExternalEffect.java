/*
 * Describes an external effect with no parameters: getSeries returns an empty array, and the id
 * and label are fixed strings.
 */
package lorviDex.effects4;

import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;

public final class ExternalEffect extends ModuleDescriptor {
    @Override public final String getId() { return "External"; }
    @Override public final String getLabel() { return "Misc"; }
    @Override public final Property<Float>[] getSeries() { return new Property[0]; }
}
