/*
 * Lets the user pick a source group and an item inside it, shows that item's editable properties,
 * and previews the chosen group through the session controller. The page owns two integer
 * properties, one for the group index and one for the item index, and listens to the group index
 * itself. initialize loads the group list from the routing matrix and gives the same list and
 * properties to SourceController and its selector widget. A group change runs showIndex, which
 * clears the last preview, resets the item index and sets levels for the new group. An item change
 * reaches SourceController.dataChanged, which rebinds the SourceOptions widgets; finish clears the
 * preview and disposes the controller.
 */
package lorviDex.routing4;

import lorviDex.channel13.BoundChannelStrip;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.PhantomPowerButton;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.routing6.SignalGroup;
import lorviDex.runtime.FrameLoop;
import lorviDex.selection.GroupList;
import lorviDex.mn.Layout;

/**
 * Serves as the group index listener, so dataChanged runs on each group change and forwards to
 * showIndex; initialize must have run first, because showIndex reads settings and the group list.
 */
public final class SourcePage extends lorviDex.activity.Activity2 implements ChangeListener {
    /** Source details content. */
    private SourceController sourceController;
    /** Source groups of the selected routing channel. */
    private GroupList signal;
    /** Holds the selected source group index. */
    private final Property<Integer> indexSignal;
    /** Holds the selected item index within the selected source group. */
    private final Property<Integer> countSignal;
    /** Tracks the last previewed source channel. */
    private int lastIndex;

    @Override
    public final void dataChanged(Object newValue, Object oldValue, Object sender) {
        // The value comes from indexSignal, so the cast to Integer matches that property's type.
        showIndex((Integer) newValue);
    }

    /**
     * Creates the source details activity.
     *
     * @param engine the engine used by the activity
     */
    public SourcePage(FrameLoop engine) {
        super(engine, 100);
        // Both indices start at 0, so the first initialize previews group 0 with its first item
        // selected.
        indexSignal = lorviDex.property.BaseProperty.createValue(0);
        countSignal = lorviDex.property.BaseProperty.createValue(0);
        // -1 marks that nothing has been previewed yet, so showIndex and finish skip clearing
        // outputs until a group has been shown.
        lastIndex = -1;
        // Registered here and not in initialize, so calling initialize more than once does not add
        // the page as a listener twice.
        indexSignal.addListener(this);
    }


    /**
     * Initializes source details controls.
     */
    @Override
    public final void initialize() {
        navigator.showMessage("Source setup");
        navigator.showError((String) null);
        lorviDex.input.RoutingMatrix routingState = settings.renderer
                .builder.get(lorviDex.input.RoutingMatrix.class);
        // The group list is read again on each initialize, so the page shows the current routing
        // matrix contents.
        signal = routingState.routing.head(routingState.routing.size());

        // The controller is built once and reused; the code below sets its fields again on every
        // initialize.
        if (sourceController == null) {
            sourceController = new SourceController(navigator);
        }
        SourceController controller = sourceController;
        GroupList signalSource = this.signal;
        Property<Integer> index = indexSignal;
        Property<Integer> count = countSignal;
        controller.countSignal = count;
        controller.source = signalSource;
        controller.indexSignal = index;
        // Each initialize adds this listener and SourceController.dispose, called from finish,
        // removes it, so paired initialize and finish calls keep one registration.
        count.addListener(controller);
        // The selector widget gets the same list and the same two properties the page and
        // controller listen to.
        controller.signalSource.setSignals(signalSource, index, count);
        // The listener only reacts to changes, so the current group is previewed directly here;
        // with index 0 and lastIndex -1 this skips the clear, sets lastIndex to 0 and calls
        // setLevels(0, 1, groupId of group 0).
        showIndex(this.indexSignal.getValue());
        navigator.showScreen(sourceController);
    }

    /**
     * Handles finish.
     */
    @Override
    public final void finish() {
        // Returns early when settings is null, since the controller lookup below goes through it.
        if (settings == null) {
            return;
        }
        lorviDex.strategy.Controller engine = settings.renderer.getSession().getController();
        int index = lastIndex;
        if (index != -1) {
            // Clears with lastIndex + 1, the same one-based number showIndex clears with.
            engine.setOutputs(0, index + 1);
        }
        // Disposing removes the controller from countSignal, undoing the registration made in
        // initialize.
        if (sourceController != null) {
            sourceController.dispose();
        }

    }

    /**
     * Moves the preview to group index: for example, with group 2 previewed and index 5, it calls
     * setOutputs(0, 3), stores 5, resets the item index and calls setLevels(0, 6, groupId of group
     * 5). Passing null throws NullPointerException when the value is unboxed into lastIndex.
     */
    private void showIndex(Integer index) {
        lorviDex.strategy.Controller engine = settings.renderer.getSession().getController();
        int previousIndex = lastIndex;
        if (previousIndex != -1) {
            // Clears with previousIndex + 1, the same one-based number setLevels used. finish
            // clears the same way.
            engine.setOutputs(0, previousIndex + 1);
        }
        lastIndex = index;
        // Resets the item index so that a position taken from the old group is not applied to the
        // new one; the controller listens to this property.
        countSignal.setValue(0, null);
        // index must be a valid position in the group list.
        lorviDex.selection.Group channel = signal.get(index);
        engine.setLevels(0, index + 1, channel.groupId);
    }

    /** Overlay controller showing source channels and selected channel details. */
    public static final class SourceController
            extends lorviDex.widget.SimpleContainer implements ChangeListener {
        /** Source groups shown in this controller. */
        GroupList source;
        /** Holds the selected item index within the selected source group. */
        Property<Integer> countSignal;
        /** Holds the selected source group index. */
        Property<Integer> indexSignal;
        /** Shows available input signal groups and signals. */
        final SignalGroup signalSource = new SignalGroup(navigator, "Signal source", true);
        /** Selected source channel properties. */
        private final SourceOptions options = new SourceOptions(navigator);

        /**
         * Creates a source selector controller.
         *
         * @param navigator the navigator used by controller buttons
         */
        public SourceController(lorviDex.editor.ActivityNavigator navigator) {
            super(navigator);
            addChild(signalSource);
            addChild(options);
            options.setVisible(false);
        }

        /**
         * Handles value changes.
         *
         * @param newValue new selected value
         * @param oldValue previous value
         * @param sender value source
         */
        @Override
        public final void dataChanged(Object newValue, Object oldValue, Object sender) {
            // Called with the new item index from countSignal; -1 leaves the options panel as it
            // is.
            Integer index = (Integer) newValue;
            if (index != -1) {
                // The group comes from the current group index and the item from the new item
                // index, so both properties must point into source.
                lorviDex.selection.Group channels = source.get(indexSignal.getValue());
                // The panel is disposed before its widgets are bound to the new item.
                options.dispose();
                SourceOptions selection = options;
                lorviDex.selection.Item component = channels.items.get(index);
                selection.selected = component;
                // Items without a name property hide the whole panel and skip all of the binding
                // below.
                if (component.nameProperty == null) {
                    selection.setVisible(false);
                    return;
                }
                selection.sourceSelector.setText(component.label);
                selection.nameField.bindTextSource(component.nameProperty);
                selection.levelMeter.setIndexSource(component.resolveColor(), selection.navigator.context.getSession()
                    .renderer.model.ports);
                selection.gainControl.bindState(component.muteProperty);
                selection.waveformView.setLevelSource(component.outline);
                // Groups whose groupId is 13 take the oscillator branch, where the knob and the
                // waveform selector are bound to oscillator data instead of the item's own gain.
                if (channels.groupId == 13) {
                    lorviDex.monitor.Oscillators.Oscillator oscillator = selection.navigator.context.getSession()
                            .renderer.builder.get(lorviDex.monitor.Oscillators.class).channels
                            [component.itemId - 1];
                    selection.waveformField.bindSource(oscillator
                        .getChannels()[0].getValue());
                    selection.waveform.bindParameter(oscillator.modeParam,
                            oscillator.getNames());
                    selection.waveform.setVisible(true);
                    selection.waveformField.setVisible(true);
                    // The mode panel and path button stay hidden in this branch; waveform and
                    // pathLink share one overlay slot, so only one of them is shown at a time.
                    selection.modePanel.setVisible(false);
                    selection.pathLink.setVisible(false);
                } else {
                    selection.waveform.setVisible(false);

                    boolean modeVisible;
                    // The mode panel is shown only for InputChannel2 items whose mode property is
                    // not null.
                    if (component instanceof lorviDex.input.InputChannel2) {
                        lorviDex.input.InputChannel2 channel = (lorviDex.input.InputChannel2) component;
                        modeVisible = (channel.mode != null);
                        if (modeVisible) {
                            // Each toggle is bound to a comparison of channel.mode with one
                            // number: 0 for mono, 1 for left-right and 2 for mid-side.
                            selection.modePanel.mono.bindState(new lorviDex.binding2.IntEqualsBinding(
                                channel.mode, 0));
                            selection.modePanel.leftRight.bindState(
                                new lorviDex.binding2.IntEqualsBinding(channel.mode,
                                        1));
                            selection.modePanel.midSide.bindState(
                                new lorviDex.binding2.IntEqualsBinding(channel.mode, 2));
                        }
                    } else {
                        modeVisible = false;
                    }
                    selection.modePanel.setVisible(modeVisible);

                    // Without a fillStyle, the knob and the path button are both hidden; with one,
                    // the knob shows its gain and the button its phantom state.
                    if (component.fillStyle != null) {
                        selection.waveformField.bindSource(component.fillStyle.getGain());
                        selection.pathLink.bindState(component.fillStyle.getPhantom());
                        selection.waveformField.setVisible(true);
                        selection.pathLink.setVisible(true);
                    } else {
                        selection.waveformField.setVisible(false);
                        selection.pathLink.setVisible(false);
                    }
                }
                // The panel is made visible only after every widget for the new item has been
                // bound.
                options.setVisible(true);
            }
        }

        /** Releases source selector references. */
        @Override
        public final void dispose() {
            // countSignal is assigned in SourcePage.initialize, so disposing a controller that was
            // never initialized throws NullPointerException.
            this.countSignal.removeListener(this);
            super.dispose();
        }

        @Override
        public final void showOff() {
            // The layout is rebuilt on every call, with the selector in the centre and the options
            // panel in a right-hand sidebar, then sized to this container's bounds.
            ConstraintLayout layout = new ConstraintLayout(lorviDex.mn.Layout.spacing);
            layout.center = this.signalSource;
            LinearLayout sidebar = new lorviDex.layout3.SpreadLayout(0, lorviDex.mn.Layout.spacing);
            sidebar.crossAlign = 1;
            sidebar.addChild(options);
            layout.setRight(sidebar.asLayout());
            layout.onBounds(x, y, width, height);
        }
    }

    /** Selected source property controls. */
    static final class SourceOptions extends lorviDex.widget.SimpleContainer
            implements lorviDex.mn.ClickListener {
        /** Selected source channel shown by this panel. */
        lorviDex.selection.Item selected;
        /** Source selector label. */
        final lorviDex.label.Label sourceSelector = new lorviDex.label.Label(navigator, "Select source");
        /** Editable channel name. */
        final lorviDex.ui.channel.TextInputControl nameField = new lorviDex.ui.channel.TextInputControl(
                navigator, "Name");
        /** Waveform selector field. */
        final lorviDex.ui.knob.ArcWidget waveformField = new lorviDex.ui.knob.ArcWidget(navigator);
        /** Path or phantom-power control. */
        final CheckBox pathLink = new PhantomPowerButton(navigator);
        /** Waveform mode selector. */
        final lorviDex.selectors.SignalListBase waveform = new lorviDex.selectors.SignalListBase(navigator, "Waveform");
        /** Selected source waveform preview. */
        final lorviDex.chart.TickScale waveformView;
        /** Selected source level meter. */
        final BoundChannelStrip levelMeter = new BoundChannelStrip(navigator, 0);
        /** Selected source mute control. */
        final lorviDex.channel13.MuteButton gainControl = new lorviDex.channel13.MuteButton(navigator);
        /** Selected source mode selector. */
        final ModeSelector modePanel = new ModeSelector(navigator);
        /** Panel laid out together with the source selector label. */
        private final lorviDex.panel2.Panel sourceSpacer = new lorviDex.panel2.Panel(navigator);

        /**
         * Creates selected source property controls.
         *
         * @param navigator the navigator used by source controls
         */
        public SourceOptions(lorviDex.editor.ActivityNavigator navigator) {
            super(navigator);
            // The preview is built from the session renderer reached through the navigator passed
            // in.
            waveformView = new lorviDex.chart.TickScale(navigator, navigator.context.getSession().renderer);
            // The mute button starts disabled.
            gainControl.enabled = false;
            addChild(sourceSpacer);
            addChild(nameField);
            addChild(levelMeter);
            addChild(sourceSelector);
            addChild(gainControl);
            addChild(waveformField);
            addChild(pathLink);
            addChild(waveformView);
            addChild(modePanel);
            addChild(waveform);
            // Clicks on the level meter go to onClick below.
            levelMeter.clickListener = this;
        }

        /** Handles level-meter clicks. */
        @Override
        public final void onClick(int buttonIndex) {
            // Opens a colour picker for the selected item's colour, titled with the text currently
            // shown in the source label.
            lorviDex.ui2.ColorSelectPanel colorPanel =
                    new lorviDex.ui2.ColorSelectPanel(navigator);
            colorPanel.colorTarget = selected.resolveColor();
            colorPanel.setTitle(sourceSelector.getText());
            colorPanel.attachRows();
        }

        /**
         * Creates the source property content.
         */
        @Override
        public final lorviDex.mq.ScrollableView createTarget() {
            // Builds a column with three parts: the meter and name row, then a waveform row, then
            // the mode panel; a scaffold puts the source label and spacer above that column.
            lorviDex.layout3.LinearLayout layout = new lorviDex.layout3.LinearLayout2(0,
                    lorviDex.mn.Layout.spacing * 5.0F);
            layout.crossAlign = 2;
            lorviDex.layout3.LinearLayout row = new lorviDex.layout3.SpreadLayout(0,
                    lorviDex.mn.Layout.spacing);
            row.addChild(levelMeter);
            row.addChild(nameField);
            layout.addChild(row.asLayout());

            lorviDex.layout3.LinearLayout waveformRow =
                    new lorviDex.layout3.SpreadLayout(4, lorviDex.mn.Layout.spacing);
            lorviDex.layout3.LinearLayout waveformColumn =
                    new lorviDex.layout3.LinearLayout2(0, lorviDex.mn.Layout.spacing);
            // The waveform preview is three row heights tall.
            waveformView.setHeight(Layout.rowHeight * 3.0F);
            waveformColumn.addChild(waveformView);
            waveformRow.addChild(waveformColumn.asLayout());

            lorviDex.layout3.LinearLayout linear = new lorviDex.layout3.LinearLayout2(4,
                    lorviDex.mn.Layout.spacing);
            linear.addChild(waveformField);
            lorviDex.layout3.LinearLayout stack = new lorviDex.layout3.SpreadLayout(0,
                    lorviDex.mn.Layout.spacing);
            // pathLink and the waveform selector share one overlay slot;
            // SourceController.dataChanged shows at most one of them for any item.
            stack.addChild(new lorviDex.layout3.OverlayLayout(pathLink, waveform));
            stack.addChild(gainControl);
            linear.addChild(stack.asLayout());
            waveformRow.addChild(linear.asLayout());

            layout.addChild(waveformRow.asLayout());
            layout.addChild(modePanel);
            return new lorviDex.layout3.ScaffoldLayout(
                sourceSelector, sourceSpacer, layout.asLayout())
                    .asLayout();
        }
    }

    /** Controls for changing a stereo source channel mode. */
    static final class ModeSelector extends lorviDex.widget.SimpleContainer {
        /** Mode header label. */
        private final lorviDex.label.Label modeLabel =
            new lorviDex.label.Label(navigator, "Mode");
        /** Mono source mode. */
        final lorviDex.toggles.CheckBoxView mono = new lorviDex.toggles.CheckBoxView(navigator, 33, "M");
        /** Left-right source mode. */
        final lorviDex.toggles.CheckBoxView leftRight = new lorviDex.toggles.CheckBoxView(navigator, 34, "LR");
        /** Mid-side source mode. */
        final lorviDex.toggles.CheckBoxView midSide = new lorviDex.toggles.CheckBoxView(navigator, 35, "M/S");
        /** Panel laid out together with the mode header label. */
        private final lorviDex.panel2.Panel modeSpacer =
            new lorviDex.panel2.Panel(navigator);

        /** Creates source mode controls. */
        public ModeSelector(lorviDex.editor.ActivityNavigator navigator) {
            // Adds the spacer, the header and the three mode toggles; SourceController binds the
            // toggles to the channel mode.
            super(navigator);
            addChild(modeSpacer);
            addChild(modeLabel);
            addChild(mono);
            addChild(leftRight);
            addChild(midSide);
        }

        /** Creates the mode selector content. */
        @Override
        public final lorviDex.mq.ScrollableView createTarget() {
            // The three toggles sit side by side with no gap between them, under the Mode header.
            lorviDex.layout3.LinearLayout row = new lorviDex.layout3.SpreadLayout(
                0, 0.0F);
            row.addChild(mono);
            row.addChild(leftRight);
            row.addChild(midSide);
            return new lorviDex.layout3.ScaffoldLayout(
                modeLabel, modeSpacer, row.asLayout()).asLayout();
        }

    }
}
