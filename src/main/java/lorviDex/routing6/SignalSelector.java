/*
 * A list row for OutputChannel items that shows a color indicator, a name and a level scale for
 * whichever item the channel has selected. bind listens to the channel's selected property, and
 * SourceListener.applySignal redoes the indicator, the color source and the meter text on each
 * change, or shows an Off state when no colored item is selected. dispose removes the listener;
 * showOff and draw add the scale and the indicator to the base row.
 */
package lorviDex.routing6;

import lorviDex.decor.Indicator;
import lorviDex.selection.Item;
import lorviDex.chart.TickScale;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.items.ItemRow;
import lorviDex.input.OutputChannel;
import lorviDex.mn.Layout;

/** An item row with a color indicator and a level scale for the item selected on an output channel. */
public final class SignalSelector extends ItemRow {

    private final Indicator indicator;
    private final TickScale selector;

    private final SourceListener listener = new SourceListener();
    /**
     * Channel whose selected property is being listened to; null until the first bind.
     */
    private OutputChannel signal;

    public SignalSelector(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator);
        indicator = new Indicator(this.navigator);
        indicator.setState(1);

        selector = new TickScale(navigator, mixer);
        label.setFont((int) (Layout.baseSize * 1.2f));
    }

    /** Binds the row to an output channel and follows its selected item. */
    @Override
    public final void bind(Item item, int index) {
        label.setText(item.label);
        selector.setLevelSource(item.outline);
        // The item must be an OutputChannel; the cast comes after the label and level source are
        // set, so another type throws with those already changed.
        signal = (OutputChannel) item;
        signal.selected.addListener(listener);
        listener.applySignal(signal.selected.getValue());
    }

    @Override public final void dispose() {
        super.dispose();
        if (signal != null) signal.selected.removeListener(listener);
    }

    @Override public final void showOff() {
        super.showOff();
        final float indicatorHeight = height * 0.3f;
        final float selectorWidth = width * 0.1f;
        final float indicatorWidth = width * 0.15f;
        final float h = Layout.margin;
        // The local x holds layout.width, so the row's position is read as this.x. The indicator
        // is centred in the space right of the base layout: with width 200 and layout.width 80 it
        // is 30 wide at this.x + 80 + 60 - 15 = this.x + 125.
        final float x = layout.width;
        selector.onBounds(this.x + width - selectorWidth - h, y + h, selectorWidth, height - h * 2);
        indicator.onBounds(this.x + x + (width - x) * 0.5f - indicatorWidth * 0.5f, y + height * 0.5f - indicatorHeight * 0.5f, indicatorWidth, indicatorHeight);
    }

    @Override public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        indicator.draw(batch, parentAlpha);
        selector.draw(batch, parentAlpha);
    }

    /** Updates the view when the selected item changes. */
    final class SourceListener implements ChangeListener {
        @Override public final void dataChanged(Object p, Object oldValue, Object newValue) {
            applySignal((Item) p);
        }

        /** Shows the item's color and name, or the off state when there is no item or it has no color. */
        public final void applySignal(final Item p) {
            // Runs on every path, before the null and color checks.
            unbindSource();
            meter.dispose();
            if (p == null) {
                showOffState();
                return;
            }
            Property<Integer> color = p.resolveColor();
            // An item whose resolveColor returns null is shown as Off, just like a missing item.
            if (color == null) {
                showOffState();
                return;
            }
            indicator.setVisible(true);
            setSource(color);

            final Property<String> name = p.nameProperty;
            // Without a name property the label is shown as fixed text; otherwise the meter
            // follows the name property wrapped together with the label.
            if (name == null) {
                meter.setText(p.label);
            } else {
                meter.bindText(new WrappedProperty<>(name, p.label, true));
            }
        }

        private void showOffState() {
            indicator.setVisible(false);
            // Off clears both settings and sets the level to zero before showing the text Off.
            primarySetting = null;
            secondarySetting = null;
            level = 0.0f;
            meter.setText("Off");
        }

    }

}
