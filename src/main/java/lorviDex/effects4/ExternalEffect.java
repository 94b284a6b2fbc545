package lorviDex.effects4;

import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;

/**
 * Placeholder module with no device slots; the empty array keeps callers that iterate parameters
 * working.
 */
public final class ExternalEffect extends ModuleDescriptor {
    @Override public final String getName() { return "External"; }
    @Override public final String getCategory() { return "Misc"; }
    @Override public final Property<Float>[] getParameters() { return new Property[0]; }
}
