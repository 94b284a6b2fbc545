/*
 * Page wrapper that puts a fixed five-entry tab bar above one content component given by the
 * caller, and lays that content out in the space below the bar.
 */
package lorviDex.pages4;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.mn.Layout;
import lorviDex.widgets.ItemSpec;
import lorviDex.widgets.ItemList;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public final class ChannelPanel<T extends Component> extends SimpleContainer {
    private final ItemList tabBar;
    public final T content;

    public ChannelPanel(ActivityNavigator navigator, T child) {
        super(navigator);
        // Entries are built in tab order, and each gets its own defaultPage; only the first entry
        // also gets an indices array.
        ItemSpec[] items = new ItemSpec[5];
        ItemSpec app = new ItemSpec(15, "APP");
        app.defaultPage = 16;
        app.indices = new int[]{16, 50, 56};
        items[0] = app;
        ItemSpec layers = new ItemSpec(19, "LAYERS");
        layers.defaultPage = 15;
        items[1] = layers;
        ItemSpec layouts = new ItemSpec(31, "LAYOUTS");
        layouts.defaultPage = 17;
        items[2] = layouts;
        ItemSpec channelStrip = new ItemSpec(17, "CHANNEL STRIP");
        channelStrip.defaultPage = 43;
        items[3] = channelStrip;
        ItemSpec midi = new ItemSpec(42, "MIDI");
        midi.defaultPage = 18;
        items[4] = midi;
        tabBar = new ItemList(navigator, items);
        // This class does not override addChild, so this call and the super.addChild below add to
        // the same child list.
        addChild(tabBar);
        super.addChild(child);
        content = child;
    }

    @Override
    public final void showOff() {
        // The tab bar takes the top slot and the content fills the rest, with Layout.gap as the
        // layout's spacing.
        ConstraintLayout constraintLayout = new ConstraintLayout(Layout.gap);
        constraintLayout.setTop(tabBar);
        constraintLayout.center = content;
        constraintLayout.asLayout().onBounds(x, y, width, height);
    }
}
