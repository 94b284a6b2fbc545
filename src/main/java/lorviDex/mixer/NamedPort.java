/*
 * A ColorTriple of Color values with a fixed label and an optional single target colour.
 */
package lorviDex.mixer;

import lorviDex.mo.Color;
import lorviDex.palette2.ColorTriple;

public final class NamedPort extends ColorTriple<Color> {
    public final String label;
    public Color target;

    public NamedPort(String label, Color primary, Color secondary) {
        super(primary, secondary);
        this.label = label;
    }

    public NamedPort(String label, Color primary, Color secondary, Color tertiary) {
        super(primary, secondary, tertiary);
        this.label = label;
    }

    /**
     * This form leaves all three colours null and stores only target, while the other two
     * constructors leave target null until it is assigned.
     */
    public NamedPort(String label, Color target) {
        super(null, null, null);
        this.label = label;
        this.target = target;
    }
}
