/*
 * A titled picker that lists one checkbox per entry of a GroupList inside a vertical scroll pane.
 * The checkbox at list position i is bound to whether the shared Integer property equals i.
 * Clicking an entry writes its position into that property and dismisses the picker. mapBandId
 * turns each group's id into the number passed to CheckBoxView, and subclasses can override that
 * table.
 */
package lorviDex.graphiceq;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.toggles.CheckBoxView;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.layout3.WrapLayout;
import lorviDex.holder.ViewHolder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.scroll.ScrollPane;
import lorviDex.ui2.TitledPanel;
import lorviDex.mn.ClickListener;

public class EqBands extends TitledPanel implements ClickListener {
    private final ScrollPane renderer = new VerticalScrollPane(navigator);
    /**
     * Holds the holders in list order, so an array index equals both the holder's index and the
     * value written on click.
     */
    private ViewHolder[] bands;
    private final Property<Integer> selectionSink;

    public EqBands(ActivityNavigator activityNavigator, String title, GroupList groupList, Property<Integer> selectedValue) {
        super(activityNavigator);
        setTitle(title);
        bands = new ViewHolder[groupList.size()];
        selectionSink = selectedValue;
        for (int i = 0; i < bands.length; i++) {
            Group item = groupList.get(i);
            // Called from the constructor, so a subclass override runs before that subclass's own
            // fields are set. Example: groupId 4 maps to 24 here.
            int res = mapBandId(item.groupId);
            CheckBoxView checkbox = new CheckBoxView(activityNavigator, res, item.name);
            // The binding compares against the list position i, not the group's id. The selection
            // value is therefore always a position in groupList.
            checkbox.bindState(new IntEqualsBinding(selectionSink, i));
            ViewHolder<CheckBoxView> disposable = new ViewHolder<>(activityNavigator, checkbox, i);
            // Clicks on the holder arrive at onClick with the index i given above.
            disposable.listener = this;
            renderer.addChild(disposable);
            bands[i] = disposable;
        }
        addChild(renderer);
    }

    @Override
    public final void layoutContent(float left, float top, float right, float bottom) {
        // A new WrapLayout is filled with the holders on every layout pass. The scroll pane then
        // gets the same bounds.
        WrapLayout layout = new WrapLayout();
        ViewHolder[] items = this.bands;
        for (ViewHolder item : items) {
            layout.addChild(item);
        }
        layout.asLayout().onBounds(left, top, right, bottom);
        this.renderer.onBounds(left, top, right, bottom);
    }

    @Override
    public void onClick(int index) {
        this.selectionSink.setValue(Integer.valueOf(index), this);
        dismiss();
    }

    /**
     * Several ids share a result: 3, 4 and 5 give 24, and 12, 14, 15 and 16 give 31. Any id
     * outside 1 to 17 gives -1.
     */
    protected int mapBandId(int id) {
        switch (id) {
            case 1:
                return 20;
            case 2:
                return 22;
            case 3:
            case 4:
            case 5:
                return 24;
            case 6:
                return 26;
            case 7:
                return 28;
            case 8:
                return 27;
            case 9:
                return 25;
            case 10:
                return 29;
            case 11:
                return 23;
            case 12:
            case 14:
            case 15:
            case 16:
                return 31;
            case 13:
                return 30;
            case 17:
                return 11;
            default:
                return -1;
        }
    }
}
