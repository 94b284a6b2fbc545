/*
 * Abstract matcher with a name and priority that tests either a scope selection or a plain name.
 */
package lorviDex.filter2;

import lorviDex.scope.ScopeSelection;

public abstract class Matcher2
{
    public abstract String getName();
    public abstract boolean matches(ScopeSelection item);
    public abstract boolean matchesName(String name);
    public abstract int getPriority();
}
