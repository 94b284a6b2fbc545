/*
 * Holds a preset's id, type and name, with the id serving as both the list index and the
 * identifier. isEnabled is false unless a subclass overrides it. copyFrom copies the three fields
 * and shares the name string.
 */
package lorviDex.preset2;

import lorviDex.list.Indexed;
import lorviDex.preset.PresetItem;

/**
 * Basic preset
 */
public class Preset implements Indexed, PresetItem {

    public int id;
    public int type;
    public String name;

    public Preset() {
    }

    public Preset(int id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    @Override
    public final int getIndex() {
        return id;
    }

    @Override
    public String toString() {
        return "Preset " + id + ", Type: " + type + ", Name: " + name;
    }

    public final void copyFrom(Preset p) {
        this.id = p.id;
        this.type = p.type;
        this.name = p.name;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
