/*
 * Touchable channel tile with a name label and a bound text view. Its colours come from a palette
 * entry chosen by an index property, and taps are forwarded to command and click listeners. bind
 * wires the display name into the text view and the name property into the label, through
 * dataChanged. The colour index goes through an IndexDispatcher that calls back onValueSelected.
 * showOff splits the area between whichever of the two views are visible, and dispose detaches the
 * listeners that the setters added.
 */
package lorviDex.channel13;

import lorviDex.channel.Channel;
import lorviDex.mo.Color;
import lorviDex.property.BoundProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.touch2.TapHandler;
import lorviDex.lists.SourceText;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.palette2.ColorTriple;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Theme;

public class ChannelStrip extends CheckableLabel implements ChangeListener, ClickListener, IndexChangeListener,
        ValueListener, SourceText.Listener {
    /**
     * Passed to the dispatcher and to listeners in place of the finger or new value they receive.
     */
    public int channelIndex;
    /**
     * May be null, as with the one-argument constructor. Every use is null-checked.
     */
    private final CommandDispatcher channelListener;
    public ClickListener clickListener;
    private IndexChangeListener changeListener;
    /**
     * Set only through setLabelSource. A null value means the label text is never refreshed from a
     * property.
     */
    private BoundProperty<String> labelSource;
    private Property<Integer> indexSource;
    private IndexDispatcher indexDispatcher;
    private final SourceText labelView = new SourceText(navigator);
    private final TapHandler gestureDetector = new TapHandler(this, this, this);

    @Override
    public void dataChanged(Object data, Object source, Object origin) {
        refreshLabel();
    }

    public ChannelStrip(ActivityNavigator navigator, CommandDispatcher channelListener) {
        super(navigator, "");
        // The label starts in the wrap mode that showOff restores when the label fills the strip
        // alone.
        label.wrapMode = 2;
        labelView.listener = this;
        this.channelListener = channelListener;
    }

    public ChannelStrip(ActivityNavigator navigator) {
        this(navigator, null);
    }

    public final void bind(Channel channel, MixerBase<?> panel) {
        bindLabelValue(channel.config.displayName);
        setLabelSource(channel.config.nameField);
        // The colour index property picks an entry from the mixer model's port list.
        setIndexSource(channel.config.colorField, panel.model.ports);
    }

    private void bindLabelValue(Property<String> source) {
        labelView.setSource(source);
    }

    public final void setLabelSource(BoundProperty<String> source) {
        labelSource = source;
        source.addListener(this);
    }

    public final void setIndexSource(Property<Integer> listener, ColorTriple<Color>[] values) {
        // A null property leaves indexSource unset, so dispose has nothing to detach for it.
        if (listener == null) {
            return;
        }
        indexDispatcher = new IndexDispatcher(this, values);
        indexSource = listener;
        listener.addListener(indexDispatcher);
        // Dispatches the current value at once, so the strip is coloured before the first change
        // arrives.
        indexDispatcher.dispatch(indexSource.getValue(), indexSource);
    }

    @Override
    public final void applyValue(ColorTriple<Float> mix) {
        super.applyValue(mix);
        // The label is re-read before the font size is taken from the mix's accent component.
        refreshIfBound();
        labelView.setFontSize(mix.accent);
    }

    @Override // ValueListener
    public void onValueSelected(ColorTriple<Color> mix) {
        // IndexDispatcher ends here. The Color entry is turned into a float triple and goes
        // through applyValue.
        applyValue(Theme.toFloatTriple(mix));
    }

    @Override
    public final void dispose() {
        labelView.dispose();
        BoundProperty<String> binding = labelSource;
        if (binding != null) {
            binding.removeListener(this);
            labelSource = null;
        }
        Property<Integer> indexBinding = indexSource;
        if (indexBinding != null) {
            indexBinding.removeListener(indexDispatcher);
            indexSource = null;
        }
    }

    /**
     * Checked and focus changes are ignored, so the tile's look depends only on its bound values.
     */
    @Override
    public final void setChecked(boolean up) {
    }

    @Override
    public final void setFocused(boolean down) {
    }

    private void refreshLabel() {
        // Uses the raw value when the text view is bound and visible, and resolve() otherwise.
        // labelSource must be non-null here.
        if (labelView.isBound() && labelView.visible) {
            setLabelText(labelSource.getValue());
        } else {
            setLabelText(labelSource.resolve());
        }
    }

    @Override
    public final void setLabelText(String text) {
        // An empty text hides the label, and a null text throws. Re-layout happens only when
        // visibility flips, which ends the showOff → refreshIfBound → setLabelText cycle on the
        // second pass.
        boolean hasLabel = !text.isEmpty();
        label.setText(text);
        if (label.visible != hasLabel) {
            label.visible = hasLabel;
            showOff();
        }
    }

    @Override
    public final void showOff() {
        float padding = Layout.margin;
        float paddingX2 = 2 * padding;
        // Example with height 100, margin 4 and line height 20: labelH is 14, the text view gets
        // height 78 from y + 4, and the label sits at y + 82.
        if (labelView.visible && label.visible) {
            // both shown: the label takes a fixed strip, the text view the rest
            float labelH = Layout.lineHeight * 0.7F;
            label.wrapMode = 0;
            labelView.onBounds(x + padding, y + padding, width - paddingX2, height - paddingX2 - labelH);
            label.onBounds(x + padding, y + height - padding - labelH, width - paddingX2, labelH);
        } else if (labelView.visible) {
            labelView.onBounds(x + padding, y + padding, width - paddingX2, height - paddingX2);
        } else {
            label.wrapMode = 2;
            label.onBounds(x + padding, y + padding, width - paddingX2, height - paddingX2);
        }
        // Refreshing here can change label visibility, which calls showOff once more. That second
        // pass finds the visibility unchanged and stops.
        refreshIfBound();
    }

    @Override
    public final void onChanged() {
        // Until layout gives the strip a width, nothing is refreshed or placed.
        if (width > 0) {
            if (labelSource != null) {
                refreshLabel();
            }
            showOff();
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float fade) {
        if (!visible) {
            return;
        }
        drawBackground(batch);
        label.draw(batch, fade);
        labelView.draw(batch, fade);
    }

    @Override
    public final boolean hit(float touchX, float touchY, int finger) {
        // Every touch is claimed, wherever it lands.
        gestureDetector.startPress(finger);
        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        gestureDetector.drag(x, y);
    }

    @Override
    public final void endDrag(float x, float y) {
        gestureDetector.release();
    }

    @Override
    public void onClick(int finger) {
        // The dispatcher is told first and the click listener second. Both get channelIndex, not
        // the finger.
        CommandDispatcher dispatcher = channelListener;
        if (dispatcher != null) {
            dispatcher.select(channelIndex);
        }
        ClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(channelIndex);
        }
    }

    @Override // IndexChangeListener
    public final void onIndexChanged(int newValue) {
        CommandDispatcher listener = channelListener;
        if (listener != null) {
            // The new value is dropped, and the dispatcher runs its secondary action with the
            // channel index and its confirm value.
            listener.dispatch(listener.secondaryAction, channelIndex, listener.confirm);
        }
        IndexChangeListener external = changeListener;
        if (external != null) {
            external.onIndexChanged(channelIndex);
        }
    }

    private void refreshIfBound() {
        if (labelSource != null) {
            refreshLabel();
        }
    }
}
