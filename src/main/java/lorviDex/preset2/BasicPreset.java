/*
 * A plain Preset with no extra fields, so isEnabled stays false.
 */
package lorviDex.preset2;

public final class BasicPreset extends Preset {

    public BasicPreset() {
    }

    public BasicPreset(int id, int type, String name) {
        super(id, type, name);
    }
}
