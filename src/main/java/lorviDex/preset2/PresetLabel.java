/*
 * A numbered text label with an enabled flag, printed as "index: text".
 */
package lorviDex.preset2;

public final class PresetLabel {

    public int index;
    public String text;
    public boolean enabled;

    @Override
    public final String toString() {
        return index + ": " + text;
    }
}
