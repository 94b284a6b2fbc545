/*
 * Places labels and controls for averaging, source, Post and gain in one linear layout, and holds
 * two properties that drive a BandSliders given at construction. A change to modeValue sets the
 * averaging window of every band smoother. A change to gainValue writes the sliders' levelOffset.
 * On dispose both current values are copied into the shared MixerSettings, which
 * BandSliders.setBandCount reads whenever it is given those settings.
 */
package lorviDex.analyzer;

import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selectors.SignalListBase;
import lorviDex.selectors.SignalSourceView;
import lorviDex.mixer6.MixerSettings;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public final class EqualizerSection extends SimpleContainer implements ChangeListener {
    private final Label averagingLabel = new Label(navigator, "Averaging");
    public final SignalListBase averagingSelector = new SignalListBase(navigator);
    public final SignalSourceView sourceSelector = new SignalSourceView(navigator);
    public final ArcWidget gainKnob = new ArcWidget(navigator);
    private final Label sourceLabel = new Label(navigator, "Source");
    public final CheckBox postLabel = new CheckBox(navigator, "Post");

    /**
     * Offset added to each band value; starts at 0.
     */
    public final Property<Float> gainValue = BaseProperty.createValue(0f);
    /**
     * Averaging window passed to every band smoother; starts at 1.
     */
    public final BaseProperty<Integer> modeValue = BaseProperty.createValue(1);

    public final MixerSettings settings;

    /**
     * May be null, in which case both property changes are ignored.
     */
    final BandSliders listener;

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        // The value is the new averaging mode.
        onModeChanged((Integer) data);
    }

    public EqualizerSection(ActivityNavigator nav, MixerSettings settings, BandSliders listener) {
        super(nav);
        this.settings = settings;
        this.listener = listener;

        averagingSelector.setTitle(averagingLabel.getText());
        this.modeValue.addListener(this);
        // Gain changes use a separate inner listener, because this class's own dataChanged handles
        // the mode.
        this.gainValue.addListener(new OffsetListener());

        addChild(gainKnob);
        addChild(averagingLabel);
        addChild(averagingSelector);
        addChild(sourceLabel);
        addChild(sourceSelector);
        addChild(postLabel);
    }

    @Override
    public final void dispose() {
        // Values are persisted only on dispose, so settings keep their previous values while the
        // panel is open.
        super.dispose();
        settings.rtaAveraging = modeValue.getValue();
        settings.rtaOffset = gainValue.getValue();
    }

    @Override
    public final ScrollableView createTarget() {
        // The children added in the constructor are placed again here, with the gain knob last
        // instead of first.
        final LinearLayout layout = new LinearLayout2(0, Layout.spacing);

        layout.addChild(averagingLabel);
        layout.addChild(averagingSelector);
        layout.addChild(sourceLabel);
        layout.addChild(sourceSelector);
        layout.addChild(postLabel);
        layout.addChild(gainKnob);

        layout.asLayout();
        return layout;
    }

    public final void onModeChanged(Integer newV) {
        // With no sliders there is nothing to update.
        if (listener == null) return;

        listener.setAveraging(newV);
    }

    /**
     * Inner class so gain changes get their own dataChanged, separate from the mode handler.
     */
    final class OffsetListener implements ChangeListener {
        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            final Float changed = (Float) data;
            if (listener == null) return;
            // The value is the new offset; it takes effect on the next band update.
            listener.levelOffset = changed;
        }
    }
}
