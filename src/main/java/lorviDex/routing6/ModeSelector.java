/*
 * Extends a list row with a mode caption and a level scale for items that are InputChannel2. bind
 * detaches from the previous item's mode property, then either hides the extras or attaches a
 * listener that maps the mode value to a caption text id; dispose also detaches it. showOff places
 * the scale at the right edge and the caption in the space after the base row layout, and draw
 * paints both after the base row.
 */
package lorviDex.routing6;

import lorviDex.view2.Caption;
import lorviDex.palette2.ColorTriple;
import lorviDex.selection.Item;
import lorviDex.chart.TickScale;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.items.ItemRow;
import lorviDex.input.InputChannel2;
import lorviDex.mn.Layout;

/** An item row with a mode caption and a level scale. */
public final class ModeSelector extends ItemRow {

    private final Caption modeWidget;
    private final ModeListener modeListener = new ModeListener();
    private final TickScale selector;
    /**
     * Mode property being listened to; null when the bound item has none or is not an
     * InputChannel2.
     */
    private Property<Integer> mode;

    public ModeSelector(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator);
        modeWidget = new Caption(navigator, 33);
        selector = new TickScale(navigator, mixer);
        // The label font is 1.2 times the base size, truncated to an int.
        label.setFont((int) (Layout.baseSize * 1.2f));
    }

    @Override public final void bind(Item item, int pos) {
        super.bind(item, pos);
        // Detaching first means a row reused for another item stops reacting to the old mode.
        if (mode != null) mode.removeListener(modeListener);
        mode = null;
        if (!(item instanceof InputChannel2 channel)) {
            // Items of any other type hide both extras and leave mode null.
            modeWidget.setVisible(false);
            selector.setVisible(false);
            return;
        }
        selector.setLevelSource(channel.outline);
        mode = channel.mode;
        // Without a mode property only the caption is hidden; the scale keeps the level source
        // just set.
        if (mode == null) {
            modeWidget.setVisible(false);
            return;
        }
        // The mode listener stays attached until dispose or the next bind.
        mode.addListener(modeListener);
        showMode(mode.getValue());
        modeWidget.setVisible(true);
    }

    @Override public final void applyValue(ColorTriple<Float> colors) {
        super.applyValue(colors);
        if (modeWidget != null) modeWidget.setFontSize(colors.accent);
    }

    @Override public final void dispose() {
        super.dispose();
        if (mode != null) {
            mode.removeListener(modeListener);
            mode = null;
        }
    }

    @Override public final void showOff() {
        super.showOff();
        final float indicatorHeight = height * 0.3f;
        final float selectorWidth = width * 0.1f;
        final float h = Layout.margin;
        // With width 200, height 40 and margin 4, the scale is 20 wide at x+176, starting at y+4
        // with height 32; the caption is 12 high at y+14 and runs from layout.width to the row's
        // right edge.
        selector.onBounds(x + width - selectorWidth - h, y + h, selectorWidth, height - h * 2);
        final float modeWidth = width - layout.width;
        modeWidget.onBounds(x + layout.width, y + height * 0.5f - indicatorHeight * 0.5f, modeWidth, indicatorHeight);
    }

    @Override public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        modeWidget.draw(batch, parentAlpha);
        selector.draw(batch, parentAlpha);
    }

    /** Sets the caption text id for the given mode. */
    private void showMode(int value) {
        // Modes 1 and 2 pick their own text ids; every other value, including 0 and negatives,
        // falls back to the id the caption was created with.
        switch (value) {
            case 1:
                modeWidget.setTextById(34);
                break;
            case 2:
                modeWidget.setTextById(35);
                break;
            default: modeWidget.setTextById(33);
        }
    }

    /** Updates the mode caption when the mode changes. */
    final class ModeListener implements ChangeListener {

        @Override public final void dataChanged(Object p, Object oldValue, Object newValue) {
            // The first argument is taken as the new mode and must be an Integer; showMode unboxes
            // it, so null would throw.
            Integer value = (Integer) p;
            showMode(value);
        }
    }

}
