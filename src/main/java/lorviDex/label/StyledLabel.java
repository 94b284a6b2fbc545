package lorviDex.label;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel13.IndexDispatcher;
import lorviDex.channel13.ValueListener;
import lorviDex.widget.ColorUtil;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mo.Color;
import lorviDex.property.Property;
import lorviDex.palette2.ColorTriple;

/**
 * A {@link Label} drawn over a coloured background. When bound to an integer property, the
 * background and text colours are taken from a list of colour pairs through an
 * {@link IndexDispatcher}.
 */
public class StyledLabel extends Label implements ValueListener {
    protected float backgroundColor;
    private final lorviDex.geom.Rectangle bounds = new lorviDex.geom.Rectangle();
    private Property<Integer> colorProperty;
    private IndexDispatcher colorDispatcher;

    public StyledLabel(final ActivityNavigator ctx, final String text) {
        super(ctx, text);
    }

    @Override public final void showOff() {
        // Bounds are copied before super.showOff rounds them, so the background uses the unrounded
        // size.
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        super.showOff();
    }

    /**
     * Binds to the supplied {@link Property}, taking the colours from {@code colorGroups} whenever
     * the property value changes.
     *
     * @param property    property to bind, or {@code null} for the default text colour and no background colour
     * @param colorGroups colour pairs handed to the dispatcher
     */
    public final void bindColors(final Property<Integer> property, final ColorTriple<Color>[] colorGroups) {
        // Unbinding does not remove a listener added by an earlier call.
        if (property == null) {
            this.backgroundColor = 0;
            setTextColor(theme.dotColor);
        }
        else {
            // Each call adds a new listener; only the last one is removed in dispose.
            this.colorDispatcher = new IndexDispatcher(this, colorGroups);
            this.colorProperty = property;
            this.colorProperty.addListener(colorDispatcher);
            // Applies the current value at once so the colours are correct before the first change
            // event.
            colorDispatcher.dispatch(this.colorProperty.getValue(), this.colorProperty);
        }
    }

    @Override public void dispose() {
        super.dispose();
        if (this.colorProperty != null) this.colorProperty.removeListener(colorDispatcher);
    }

    @Override public final void onValueSelected(final ColorTriple<Color> value) {
        this.backgroundColor = ColorUtil.toFloatColor(value.base);
        setTextColor(ColorUtil.toFloatColor(value.accent));
    }

    /**
     * Fills the bounds with the background colour, then draws the text.
     *
     * @param batch sprite batch
     * @param delta unused
     */
    @Override public final void draw(final GroupedSpriteBatch batch, final float delta) {
        if (!visible) return;
        batch.setPackedColor(this.backgroundColor);
        // Fills the whole bounds with the background before the text is drawn on top.
        batch.drawRegion(region, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        fontLayout.draw(batch);
    }
}
