package lorviDex.scope;

public final class ScopeSelection {
    public String label = null;
    public final boolean specific;

    public final ScopeList scope;

    public ScopeSelection(ScopeList scope) {
        // specific is fixed from the list's contents at construction; later changes to the list do
        // not update it.
        specific = !scope.containsAll();

        this.scope = scope;
    }
}
