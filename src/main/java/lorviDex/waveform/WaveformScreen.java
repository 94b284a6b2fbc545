/*
 * Shows a title, tick scale, enable toggle, level knob, one ControlsPanel per channel, a waveform
 * selector and a destination panel of toggle checkboxes. setSource binds these widgets to the
 * ChannelControls properties and creates the channel panels, so it must run before createTarget,
 * which iterates them. The destination checkboxes are placed into the WaveformView's scroll pane
 * by a RefreshTask that the caller waits for. createTarget stacks everything vertically under the
 * title.
 */
package lorviDex.waveform;

import lorviDex.mn.Layout;
import lorviDex.channel12.ChannelControls;
import lorviDex.channel13.CheckBox;
import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.panel2.Panel;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.ScrollPaneImpl;
import lorviDex.selectors.SignalListBase;
import lorviDex.widgets.SizedWidget;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public final class WaveformScreen extends SimpleContainer {

    /**
     * Field initializers run after the super(navigator) call and before the rest of the
     * constructor body.
     */
    private final ArcWidget volumeControl = new ArcWidget(navigator);
    private final CheckBox toggle = new CheckBox.LabeledCheckBox(navigator);
    private final Label waveformControl = new Label(navigator, "Waveform");
    private final SignalListBase waveformLabel = new SignalListBase(navigator, "Waveform");
    private final DestinationPanel destination = new DestinationPanel(navigator);
    private final Panel leftPanel = new Panel(navigator);
    private final Panel rightPanel = new Panel(navigator);
    private final Panel headerPanel = new Panel(navigator);
    private final Label titleLabel;
    private final TickScale tickScale;
    /**
     * Stays null until setSource runs; createTarget reads it.
     */
    private ControlsPanel[] channels;

    public WaveformScreen(ActivityNavigator navigator, String title) {
        super(navigator);
        this.titleLabel = new Label(navigator, title);
        this.tickScale = new TickScale(navigator, session.renderer);
        addChild(headerPanel);
        addChild(rightPanel);
        addChild(leftPanel);
        addChild(titleLabel);
        addChild(waveformControl);
        addChild(waveformLabel);
        addChild(toggle);
        addChild(destination);
        addChild(tickScale);
        addChild(volumeControl);
    }

    public final void setSource(ChannelControls controls, MixerBase<?> mixer) {
        ChannelControls.Channel[] values = controls.getChannels();
        channels = new ControlsPanel[values.length];
        for (int i = 0; i < values.length; i++) {
            ChannelControls.Channel channel = values[i];
            ControlsPanel panel = new ControlsPanel(navigator);
            // Each channel's on flag and value are bound to its panel's checkbox and knob.
            panel.checkBox.bindState(channel.getOn());
            panel.arc.bindSource(channel.getValue());
            addChild(panel);
            channels[i] = panel;
        }
        tickScale.setLevelSource(controls.getRange());
        toggle.bindState(controls.isEnabled());
        volumeControl.bindSourceWithText(controls.getChannelLevel(), "Level");
        waveformLabel.bindParameter(controls.getIndex(), controls.getNames());
        DestinationPanel dest = destination;
        WaveformView view = dest.view;
        String[] targets = controls.getLabels(mixer);
        Property<Boolean>[] toggles = controls.getToggles();
        // With no targets the view is hidden, and dest then copies the view's visibility, so
        // createTarget leaves the destination out.
        if (targets.length == 0) {
            view.setVisible(false);
        } else {
            Component[] buttons = new Component[targets.length];
            for (int i = 0; i < targets.length; i++) {
                CheckBox button = new CheckBox(view.navigator, targets[i]);
                // Button i is bound to toggles[i], so the toggles array is indexed in step with
                // the labels.
                button.bindState(toggles[i]);
                buttons[i] = button;
            }
            // Blocks until the main thread has refilled the scroll pane.
            new RefreshTask(view, buttons).postAndWait();
        }
        dest.setVisible(view.visible);
    }

    @Override
    public final ScrollableView createTarget() {
        LinearLayout main = new SpreadLayout(0, Layout.gap);
        main.addChild(new PaddingLayout(tickScale).setHorizontalPadding(0).asLayout());
        LinearLayout2 control = new LinearLayout2(0, Layout.gap);
        control.addChild(toggle);
        control.addChild(volumeControl);
        main.addChild(control.asLayout());
        main.addChild(new SizedWidget(navigator, 2.0f * Layout.gap));
        LinearLayout channelsLayout = new SpreadLayout(0, Layout.gap);
        for (ControlsPanel panel : channels) {
            channelsLayout.addChild(panel);
        }
        main.addChild(new OverlayLayout(new PaddingLayout(channelsLayout.asLayout()).asLayout(), rightPanel));
        main.addChild(new SizedWidget(navigator, 2.0f * Layout.gap));
        main.addChild(new ScaffoldLayout(waveformControl, leftPanel, waveformLabel).asLayout());
        if (destination.visible) {
            main.addChild(destination);
        }
        main.asLayout();
        // The main column's height is fixed at 3.3 unit heights.
        main.setHeight(Layout.unitHeight * 3.3f);
        return new ScaffoldLayout(titleLabel, headerPanel, main).asLayout();
    }

    static final class DestinationPanel extends SimpleContainer {

        final WaveformView view = new WaveformView(navigator);
        private final Label label = new Label(navigator, "Destination");
        private final Panel panel = new Panel(navigator);

        public DestinationPanel(ActivityNavigator navigator) {
            super(navigator);
            this.addChild(panel);
            this.addChild(view);
            this.addChild(label);
        }

        @Override
        public final ScrollableView createTarget() {
            // The view is fixed at 4.2 units wide and 4.2 units high.
            view.setWidth(Layout.unitWidth * 4.2f);
            view.setHeight(Layout.unitHeight * 4.2f);
            return new ScaffoldLayout(label, panel, view).asLayout();
        }
    }

    static final class ControlsPanel extends SimpleContainer {

        final ArcWidget arc = new ArcWidget(navigator);
        final CheckBox checkBox = new CheckBox.LabeledCheckBox(navigator);

        public ControlsPanel(ActivityNavigator navigator) {
            super(navigator);
            addChild(arc);
            addChild(checkBox);
        }

        @Override
        public final ScrollableView createTarget() {
            LinearLayout2 row = new LinearLayout2(0, Layout.gap);
            row.addChild(arc);
            // The checkbox is placed only while it is visible.
            if (checkBox.visible) {
                row.addChild(checkBox);
            }
            return row.asLayout();
        }
    }

    static final class WaveformView extends SimpleContainer {

        final ScrollPane scroll = new ScrollPaneImpl(navigator);

        public WaveformView(ActivityNavigator navigator) {
            super(navigator);
            addChild(scroll);
        }

        @Override
        public final void showOff() {
            // lay out the children with an unbounded height before the scroll pane is placed
            WrapLayout layout = new WrapLayout(0);
            for (Component c : scroll.children) {
                layout.addChild(c);
            }
            // The wrapped children are positioned first, and then the scroll pane gets the view's
            // real bounds so it can scroll across whatever height they take.
            layout.asLayout().onBounds(x, y, width, 10000);
            scroll.onBounds(x, y, width, height);
        }
    }
}
