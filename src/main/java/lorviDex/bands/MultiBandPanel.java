/*
 * Holds a fixed number of Band controls, created in the constructor, inside a vertical scroll
 * pane. Each Band combines a gain knob bound to a filter's channel fader and name, a range knob,
 * two toggles, a label, a meter, and a Setup button. Setup opens a DelayPanel on the band's intake
 * property. showOff wraps all bands into rows across the panel. Touch handling locks scrolling
 * while any knob is being turned, so the drag moves the knob instead of the pane.
 */
package lorviDex.bands;

import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.toggles.CheckBoxView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.holder.ViewHolder;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WrapLayout;
import lorviDex.label.Label;
import lorviDex.panel2.Panel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.scroll.ScrollPane;
import lorviDex.selection.Item;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.ui2.DelayPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public abstract class MultiBandPanel extends SimpleContainer {
    /**
     * Fixed at construction and never resized; protected so subclasses can bind each band.
     */
    protected final Band[] bands;
    private final ScrollPane bandContainer;

    public MultiBandPanel(ActivityNavigator nav, final int count) {
        super(nav);

        bandContainer = new VerticalScrollPane(navigator);

        // Each band is added to the scroll pane in index order.
        final Band[] b = new Band[count];
        for (int i = 0; i < count; i++) {
            final Band band = new Band(nav);
            bandContainer.addChild(band);
            b[i] = band;
        }
        this.bands = b;

        addChild(bandContainer);
    }

    /**
     * Receives a filter index through dataChanged and Setup clicks through onClick.
     */
    public final static class Band extends SimpleContainer implements ChangeListener, ClickListener {
        final ArcWidget gainKnob;
        final ArcWidget rangeKnob;

        private final Label label;

        private final CheckBox enableToggle;
        private final CheckBox shapeSlider;
        private final ViewHolder<CheckBoxView> setupSelector;

        /**
         * Choices indexed by applyFilter; they must be set before any index arrives.
         */
        public Item[] filters;
        private final Panel meter;
        /**
         * Kept so the Setup panel edits the same property the range knob shows.
         */
        private Property<Float> intake;
        /**
         * If set, dispose removes this band from it and clears the field.
         */
        public Property<Integer> levelListener;

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            // The value is the new filter index.
            applyFilter((Integer) data);
        }

        Band(ActivityNavigator nav) {
            super(nav);
            this.gainKnob = new ArcWidget(navigator);
            this.rangeKnob = new ArcWidget(navigator);
            this.enableToggle = new CheckBox.LabeledCheckBox(navigator);
            this.shapeSlider = new CheckBox(navigator, "\u00d8");
            this.setupSelector = new ViewHolder<>(navigator, new CheckBoxView(navigator, 16, "Setup"), 0);
            this.meter = new Panel(navigator);
            this.label = new Label(nav, "");
            // Setup clicks reach onClick.
            this.setupSelector.listener = this;

            addChild(meter);
            addChild(gainKnob);
            addChild(rangeKnob);
            addChild(enableToggle);
            addChild(shapeSlider);
            addChild(label);
            addChild(setupSelector);

        }

        public final void setLabel(String label) {
            this.label.setText(label);
        }

        public final void applyFilter(Integer index) {
            // The knob is disposed for every index, including ones that then hide it.
            gainKnob.dispose();

            // index must be within filters. A filter without a color source hides the knob.
            final Item filter = filters[index];

            if (filter.colorSource == null) {
                gainKnob.setVisible(false);
                return;
            }

            gainKnob.setVisible(true);
            bindTrack(filter.colorSource);
        }

        public final void bindTrack(Channel track) {
            // The knob follows the channel's fader and shows the channel's name field.
            gainKnob.bindSource(track.strip.fader);
            gainKnob.bindTextSource(track.config.nameField);
        }

        /**
         * intake drives the range knob and is kept for the Setup panel. The two boolean properties
         * drive the two toggles.
         */
        public final void bindSources(Property<Float> intake, Property<Boolean> enable, Property<Boolean> soloListener) {
            this.intake = intake;
            rangeKnob.bindSource(intake);
            enableToggle.bindState(enable);
            shapeSlider.bindState(soloListener);
        }

        @Override
        public final ScrollableView createTarget() {
            // The knobs form one group and the three toggles another, stacked in controllers.
            // ScaffoldLayout then combines the label, meter and controllers.
            final LinearLayout layout = new SpreadLayout(0, Layout.spacing);
            layout.addChild(gainKnob);
            layout.addChild(rangeKnob);

            final LinearLayout controllers = new LinearLayout2(0, Layout.spacing);
            controllers.addChild(layout.asLayout());

            final LinearLayout bottom = new SpreadLayout(0, Layout.spacing);

            // Each toggle gets half a control size.
            shapeSlider.setWidth(Layout.controlSize * 0.5f);
            bottom.addChild(shapeSlider);

            enableToggle.setWidth(Layout.controlSize * 0.5f);
            bottom.addChild(enableToggle);

            setupSelector.setWidth(Layout.controlSize * 0.5f);
            bottom.addChild(setupSelector);

            controllers.addChild(bottom.asLayout());

            return new ScaffoldLayout(label, meter, controllers.asLayout()).asLayout();
        }

        @Override
        public final void onClick(int index) {
            // A new DelayPanel is built on each click and bound to intake; the index argument is
            // not used.
            final DelayPanel options = new DelayPanel(navigator);
            options.bindProperty(intake);
            options.attachRows();
        }

        @Override
        public final void dispose() {
            super.dispose();

            if (levelListener != null) {
                levelListener.removeListener(this);
                levelListener = null;
            }
        }
    }

    @Override
    public final void showOff() {
        // The wrap layout only assigns band bounds and is not kept.
        WrapLayout l = new WrapLayout();
        for (Band b : this.bands) {
            l.addChild(b);
        }
        l.asLayout().onBounds(x, y, width, height);
        this.bandContainer.onBounds(x, y, width, height);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The parent handles the touch first, so a knob can already be interacting when checked
        // below.
        final boolean x = super.touchDown(screenX, screenY, pointer, button);
        for (Band b : bands) {
            // Any band with a knob mid-drag locks the scroll pane and claims the event.
            if (b.gainKnob.isInteracting() || b.rangeKnob.isInteracting()) {
                bandContainer.disabled = true;
                return true;
            }
        }
        bandContainer.disabled = false;
        return x;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (Band b : bands) {
            // Every band gets the release, not just the touched one, and scrolling is re-enabled
            // either way.
            b.touchUp(screenX, screenY, pointer, button);
        }
        bandContainer.disabled = false;
        return super.touchUp(screenX, screenY, pointer, button);
    }

}
