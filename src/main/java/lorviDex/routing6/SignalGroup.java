/*
 * Shows a title and a group selector above a body of rows, and rebuilds that body whenever the
 * selection property changes. setSignals fills the selector with each group's name keyed by its
 * index, registers this panel as the selection listener and builds the body for the current value;
 * both that first build and dataChanged go through updateSignal. Subclasses choose the body by
 * overriding createBody and the editor the header opens by overriding addHeader, as OutputGroup
 * does.
 */
package lorviDex.routing6;

import lorviDex.bands.BandGroup;
import lorviDex.graphiceq.EqBands;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selectors.SignalListBase;
import lorviDex.mn.Layout;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;

/** A titled panel with a group selector header and a body of rows for the selected group. */
public class SignalGroup extends SimpleContainer implements ChangeListener {

    protected final BandGroup body;
    protected GroupList source;
    protected Group currentSignal;
    protected Property<Integer> selection;
    protected Property<Integer> altSelection;

    private final Panel titleBar;
    private final Label label;
    private final SignalListBase header;
    private final boolean mirrored;

    public SignalGroup(ActivityNavigator navigator, String title, boolean mirrored) {
        super(navigator);
        titleBar = new Panel(navigator);
        // mirrored must be set before createBody runs, because the default createBody passes it to
        // ModeSelectorFactory; assigning it later would give the factory false.
        this.mirrored = mirrored;
        body = createBody(navigator);
        label = new Label(navigator, title);
        // The header keeps this panel so that its openPopup can call addHeader.
        header = new GroupHeader(this, navigator, title);
        addChild(titleBar);
        addChild(header);
        addChild(body);
        addChild(label);
    }

    protected BandGroup<?> createBody(ActivityNavigator navigator) {
        return new ModeSelectorFactory(navigator, mirrored);
    }

    protected void addHeader() {
        new EqBands(navigator, "Signal group", source, selection).attachRows();
    }

    public final void setSignals(GroupList source, Property<Integer> selection, Property<Integer> altSelection) {
        // source and altSelection are stored before updateSignal below reads them.
        this.altSelection = altSelection;
        this.source = source;

        // Options are keyed by list position, so the selection value is an index into source;
        // groups A and B become A→0 and B→1.
        KeyedValue<String>[] selections = new KeyedValue[source.size()];
        for (int i = 0; i < source.size(); i++)
            selections[i] = KeyedValue.of(source.get(i).name, i);

        this.selection = selection;
        header.bindOptions(selection, selections);
        selection.addListener(this);
        // The body is built at once for the current selection instead of waiting for a change.
        updateSignal(selection.getValue());
    }

    @Override public final void dispose() {
        super.dispose();
        if (selection != null) selection.removeListener(this);
    }

    @Override public final void showOff() {
        header.setWidth(Layout.baseSize * 2);
        LinearLayout layout = new SpreadLayout(0, 0.0f);
        layout.addChild(label);
        layout.addChild(header);
        ConstraintLayout root = new ConstraintLayout(0f);
        root.setTop(new OverlayLayout(
                new PaddingLayout(layout.asLayout()).asLayout(),
                titleBar).asLayout());
        // The padded label-and-header row is overlaid on titleBar at the top, and the body takes
        // the centre.
        root.center = this.body;
        root.onBounds(x, y, width, height);
    }

    /** Rebuilds the body when the selected group changes. */
    @Override public void dataChanged(Object p, Object old, Object apply) {
        // The first argument is taken as the new index.
        updateSignal((Integer) p);
    }

    /** Rebuilds the body for the group at the given index. */
    private void updateSignal(Integer i) {
        // The old body is disposed before it is rebuilt for the new group; the index goes straight
        // to source.get, and showOff follows without any width check.
        body.dispose();
        currentSignal = source.get(i);
        body.rebuild(currentSignal, altSelection);
        showOff();
    }

}
