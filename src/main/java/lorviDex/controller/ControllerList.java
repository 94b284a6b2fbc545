/*
 * List of controllers with lookups by uid; a null uid argument fails on equals, and controllers
 * whose getUid returns null never match.
 */
package lorviDex.controller;

import java.util.ArrayList;

public final class ControllerList extends ArrayList<Controller> {

    public final Controller findByUid(String uid) {
        for (Controller ctrl : this) {
            // The first match in list order wins.
            if (uid.equals(ctrl.getUid())) {
                return ctrl;
            }
        }
        return null;
    }

    public final int indexOfUid(String uid) {
        int idx = -1;
        for (int i = 0; i < size(); i++) {
            if (uid.equals(get(i).getUid())) {
                idx = i;
                break;
            }
        }
        return idx;
    }
}
