/*
 * Holds one enable switch and the bands that EqHelper.applyBands applies one by one. Both fields
 * are public and may be null.
 */
package lorviDex.eq;

import lorviDex.property.Property;

public class BandSet {
    public Property<Boolean> enabled;
    public Band[] bands;

    public BandSet() {
    }

    public BandSet(Property<Boolean> enabled, Band[] bands) {
        this.enabled = enabled;
        this.bands = bands;
    }
}
