/*
 * Module that draws one colored level bar per send target of a channel. Binding builds a fresh set
 * of bars, each listening to its send's level property and, for sends with a target channel, to
 * that channel's color index; the old bars are then disposed and replaced. Layout gives all bars
 * equal weight inside a scaffold around the module body. Bars are display-only and ignore input.
 */
package lorviDex.panel;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.category.Category;
import lorviDex.channel.Channel;
import lorviDex.channel13.IndexDispatcher;
import lorviDex.channel13.ValueListener;
import lorviDex.channel2.Send;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Bounds;
import lorviDex.mo.Color;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.NamedPort;
import lorviDex.palette2.ColorTriple;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mn.Layout;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

public final class ArrayPanel extends ModuleBase {
    /**
     * Starts empty so draw, dispose and layout work before any channel is bound.
     */
    private Bar[] bars = new Bar[0];

    public ArrayPanel(ActivityNavigator navigator, Category format) {
        super(navigator, format);
    }

    @Override
    public void bindSignal(Channel channel, MixerBase<?> mixer) {
        // An unsupported channel leaves the current bars untouched; a supported one without links
        // hides the module.
        if (!supports(channel)) return;
        if (!channel.hasLinks()) {
            setVisible(false);
            return;
        }
        NamedPort[] options = mixer.model.ports;
        KeyedValue<Send>[] entries = channel.strip.createSendTargets(mixer);
        Bar[] bars = new Bar[entries.length];
        for (int i = 0; i < entries.length; i++) {
            Send send = entries[i].value;
            Bar bar = new Bar(navigator);
            bar.bindFill(send.level);
            // A negative index means the send has no target channel, so the bar keeps its default
            // colors.
            if (send.index >= 0)
                bar.bindSelection(mixer.channels[send.index].config.colorField, options);
            bars[i] = bar;
        }
        // The old bars lose their listeners only after all new bars are built, then the array is
        // swapped.
        for (Bar bar : this.bars) bar.dispose();
        this.bars = bars;
        setVisible(true);
        // Lays out at once only if the module already has a size; otherwise the first layout pass
        // places the new bars.
        if (width > 0) showOff();
    }

    /** Releases the property listeners of the bars. */
    @Override
    public void dispose() {
        super.dispose();
        for (Bar bar : bars) bar.dispose();
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!visible) return;
        body.draw(batch, parentAlpha);
        for (int i = 0; i < bars.length; i++) bars[i].draw(batch, parentAlpha);
    }

    @Override
    public void showOff() {
        WeightedLayout layout = new WeightedLayout(1);
        layout.spacing = Layout.margin;
        for (Bar bar : bars) layout.addChild(bar, 1);
        layout.asLayout();
        layout.setHeight(-1f);
        new ScaffoldLayout(null, body, layout)
                .asLayout()
                .onBounds(this.x, this.y, width, height);
    }

    /**
     * Display-only bar whose height follows a level property and whose colors follow a palette
     * entry chosen by an index property.
     */
    final static class Bar extends Component implements ChangeListener, ValueListener {
        private final Bounds bounds = new Bounds();
        /**
         * Despite the names, fillRatio and topValue hold packed colors for the fill and the top
         * strip, and fillHeight is in pixels.
         */
        private float fillRatio = theme.textColors.secondary, fillHeight, topValue;
        private Property<Float> fillSource;
        private BaseConverter range;
        private Property<Integer> fillIndex;
        private IndexDispatcher selection;

        public Bar(ActivityNavigator context) {
            super(context);
        }

        /** Colors the bar from the palette entry picked by the given index property. */
        public void bindSelection(Property<Integer> indexState, ColorTriple<Color>[] colors) {
            this.selection = new IndexDispatcher(this, colors);
            fillIndex = indexState;
            indexState.addListener(selection);
            // Dispatches the current index at once so the colors are set before any change
            // arrives.
            selection.dispatch(fillIndex.getValue(), fillIndex);
        }

        @Override
        public void onValueSelected(ColorTriple<Color> triple) {
            fillRatio = ColorUtil.toFloatColor(triple.base);
            topValue = ColorUtil.toFloatColor(triple.border);
        }

        /** Binds the level property that sets the bar height; hides the bar when there is none. */
        public void bindFill(Property<Float> source) {
            if (source == null) {
                setVisible(false);
                return;
            }
            fillSource = source;
            range = source.getConverter2();
            source.addListener(this);
            // Before the first layout the width is zero, so the fill is computed in showOff
            // instead.
            if (width > 0) updateFill(source.getValue());
        }

        /** Removes the listeners from the bound properties. */
        @Override
        public void dispose() {
            // Each listener is removed once and its reference cleared, so calling dispose twice is
            // harmless.
            if (fillIndex != null) {
                fillIndex.removeListener(selection);
                fillIndex = null;
            }
            if (fillSource != null) {
                fillSource.removeListener(this);
                fillSource = null;
            }
        }

        @Override
        public void dataChanged(Object value, Object sender, Object origin) {
            updateFill((Float) value);
        }

        @Override
        public void showOff() {
            float margin = Layout.margin;
            bounds.x = this.x + margin;
            bounds.y = this.y + margin;
            bounds.width = width - margin * 2f;
            // Recomputes the fill against the new height, since the fill is a fraction of it.
            if (fillSource != null) updateFill(fillSource.getValue());
        }

        @Override
        public void draw(GroupedSpriteBatch batch, float parentAlpha) {
            if (!visible) return;
            batch.setPackedColor(theme.textColors.primary);
            // The full area is painted first, then a border-colored strip of fillHeight spanning
            // the full width, then the base-colored fill inset by the margin, which leaves a
            // border-colored edge around the fill.
            batch.drawRegion(region, this.x, this.y, width, height);
            batch.setPackedColor(topValue);
            batch.drawRegion(region, this.x, this.y + height - fillHeight, width, fillHeight);
            batch.setPackedColor(fillRatio);
            batch.drawRegion(region, bounds.x, bounds.y + height - fillHeight, bounds.width, fillHeight);
        }

        private void updateFill(Float val) {
            float ratio = range.toPosition(val);
            // The converter maps the value to a position; if that position is 0.25 on a 200-high
            // bar, the fill is 50 high.
            fillHeight = height * ratio;
        }

        @Override
        public boolean hit(float x, float y, int button) {
            // Bars never claim a hit, so input passes through to what lies beneath.
            return false;
        }

        @Override
        public void moveTo(float x, float y) {
        }

        @Override
        public void endDrag(float x, float y) {
        }
    }
}
