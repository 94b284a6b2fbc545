/*
 * A Preset with flags and a hidden bit that always reports itself enabled.
 */
package lorviDex.preset2;

public final class FlaggedPreset extends Preset {

    public int flags;
    public boolean hidden;

    @Override
    public final String toString() {
        return "Preset: " + id + ", Type: " + type + ", Flags: " + flags + ", Name: " + name;
    }

    /**
     * This overloads the final Preset.copyFrom. Called through a Preset reference, it copies only
     * id, type and name.
     */
    public final void copyFrom(FlaggedPreset f) {
        super.copyFrom(f);
        this.flags = f.flags;
        this.hidden = f.hidden;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
