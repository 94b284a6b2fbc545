/*
 * Holds a public, mutable list of objects, initially sized for one item.
 */
package lorviDex.holder;

import java.util.ArrayList;
import java.util.List;

public final class ObjectListHolder {
    public final List<Object> items = new ArrayList<>(1);
}
