/*
 * Immutable Named whose name and index are fixed at construction, with no null or range check on
 * either.
 */
package lorviDex.session;

public final class NamedValue implements Named {

    private final String name;
    private final int index;

    public NamedValue(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getIndex() {
        return index;
    }
}
