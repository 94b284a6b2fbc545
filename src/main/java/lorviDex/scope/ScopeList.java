package lorviDex.scope;

import java.util.ArrayList;

/**
 * A list of ids in which -1 stands for every id.
 */
public final class ScopeList extends ArrayList<Integer> {
    public boolean wildcard;


    public ScopeList() {
        wildcard = false;
    }

    /** Returns true if the list contains the id -1. */
    public final boolean containsAll() {
        for(int id : this) {
            if(id == -1) return true;
        }

        return false;
    }

}
