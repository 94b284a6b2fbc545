/*
 * An EqBands picker whose id table starts at 0 and covers ids 0 to 10. Any other id maps to 0.
 */
package lorviDex.graphiceq;

import lorviDex.selection.GroupList;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;

public final class GraphicEqBands extends EqBands {
    public GraphicEqBands(ActivityNavigator activityNavigator, String title, GroupList groupList, Property<Integer> selectedValue) {
        super(activityNavigator, title, groupList, selectedValue);
    }

    /**
     * Example: id 0 gives 20, where the base class needs id 1 for 20. Id 11 gives 0 here, but 23
     * in the base class.
     */
    @Override
    protected final int mapBandId(int id) {
        switch (id) {
            case 0:
                return 20;
            case 1:
                return 22;
            case 2:
            case 3:
            case 4:
                return 24;
            case 5:
                return 26;
            case 6:
                return 28;
            case 7:
                return 27;
            case 8:
                return 25;
            case 9:
                return 29;
            case 10:
                return 23;
            default:
                return 0;
        }
    }
}
