/*
 * Describes one button for ItemList. It holds the value the button stands for, either a fixed
 * label or a label property (the other is null), optional extra values that also check it, and
 * defaultPage, where -1 selects a plain label.
 */
package lorviDex.widgets;

import lorviDex.property.Property;

public final class ItemSpec {
    public int defaultPage = -1;
    /**
     * Extra values that also count as selected, such as several states sharing one button. Null
     * means none.
     */
    public int[] indices;
    public final int index;
    public final String label;
    public final Property<String> labelProperty;

    public ItemSpec(int index, String label) {
        this.index = index;
        this.label = label;
        this.labelProperty = null;
    }

    public ItemSpec(int index, Property<String> labelProperty) {
        this.index = index;
        this.label = null;
        this.labelProperty = labelProperty;
    }
}
