/*
 * Shows one band view per item of a Group in a vertical scroll pane, after a meter panel. rebuild
 * posts a LayoutTask whose doWork calls populate. populate clears the pane, adds the meter, then
 * creates each band through the subclass's createBand and binds it to its item and index. onBounds
 * wraps the bands to the given width, overlays them with padding on the meter, and stores the
 * resulting size in position before sizing the scroll pane.
 */
package lorviDex.bands;

import lorviDex.items.ItemBinder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WrapLayout;
import lorviDex.panel2.Panel;
import lorviDex.property.Property;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.scroll.ScrollPane;
import lorviDex.selection.Group;
import lorviDex.selection.Item;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/**
 * T must be a Component so it can be added to the pane, and an ItemBinder so it can receive
 * bind(track, index).
 */
public abstract class BandGroup<T extends Component & ItemBinder> extends SimpleContainer {
    private final Panel meter = new Panel(navigator);
    /**
     * Bands in item order; replaced as a whole by populate and read by onBounds.
     */
    private Component[] channels = new Component[0];
    private final ScrollPane container = new VerticalScrollPane(navigator);

    public BandGroup(ActivityNavigator nav) {
        super(nav);
        addChild(container);
    }

    /**
     * Called once per item with its zero-based index. Every band receives the same callback
     * property.
     */
    protected abstract T createBand(ActivityNavigator nav, Property<Integer> callback, int index);

    public final void rebuild(Group data, Property<Integer> callback) {
        new LayoutTask(this, data, callback).post();
    }

    protected final void populate(Group data, Property<Integer> callback) {
        // Clearing first drops the old bands, and the meter is re-added as the first child.
        container.clearChildren();
        container.addChild(meter);

        // Sized from items.size(), so the index fits as long as the items do not change during the
        // loop.
        channels = new Component[data.items.size()];

        int index = 0;
        for (Item track : data.items) {
            final T n = createBand(navigator, callback, index);
            n.bind(track, index);

            container.addChild(n);
            channels[index++] = n;
        }
    }

    @Override
    public final void onBounds(float l, float t, float w, float h) {
        // A fresh layout is built on every call, wrapping the bands into rows that fit width w.
        final WrapLayout target = new WrapLayout();
        for (Component cs : channels) {
            target.addChild(cs);
        }

        target.wrapTo(w);
        final OverlayLayout e = new OverlayLayout(new PaddingLayout(target.asLayout()).asLayout(), meter);
        e.asLayout();
        // A large fixed height is used so only the width bounds the wrap; the real height comes
        // from the preferred size afterwards.
        e.onBounds(l, t, w, 10000f);
        position.width = e.getPreferredSize().width;
        // The content height plus two spacings.
        position.height = target.getPreferredSize().height + Layout.spacing * 2f;

        container.onBounds(l, t, w, h);
        x = l;
        y = t;
        width = w;
        // The component takes the content height, while the scroll pane gets the full h.
        height = position.height;
    }

}
