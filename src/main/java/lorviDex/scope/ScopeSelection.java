/*
 * Pairs a scope list with a label, an edit flag and a renaming permission that starts enabled.
 */
package lorviDex.scope;

public final class ScopeSelection {
    public String label = null;
    public final boolean specific;

    public final ScopeList scope;
    public boolean editMode;
    public final Permission renaming = new Permission();

    public ScopeSelection(ScopeList scope) {
        // Fixed at construction, this is false when the list holds -1.
        specific = !scope.containsAll();

        this.scope = scope;
    }

    public static final class Permission {
        public boolean enabled = true;
    }
}
