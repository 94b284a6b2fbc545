/*
 * Binds an input strip's three extra panels to the channel passed to update, showing each panel
 * only when the channel has what it needs: bus routing, a pre-source configuration or a preamp.
 * The panels expose their widgets as package fields, and update reaches into them directly to bind
 * states and sources, then relays out once at the end if the strip already has a width.
 * RoutingPanel serves both the main and the alt source, keeps one change listener on whichever
 * source binding it was last given, and rebinds its gain knob and phantom button whenever that
 * source's settings change.
 */
package lorviDex.channel15;

import lorviDex.binding2.ActiveBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.PhantomPowerButton;
import lorviDex.routing5.RoutingChainPanel;
import lorviDex.channel7.InputStage;
import lorviDex.channel7.BusMode;
import lorviDex.channel7.ChannelInput;
import lorviDex.input.RoutingSelector;
import lorviDex.widgets.Divider;
import lorviDex.selection.GroupList;
import lorviDex.selection.IdProvider;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.property.ChangeListener;
import lorviDex.mq.ScrollableView;
import lorviDex.selectors.SignalPicker;
import lorviDex.input.RoutingMatrix;
import lorviDex.strip2.GroupStripBase;
import lorviDex.modules2.PadModuleFactory;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/** Input channel strip with source, preamp and bus routing panels. */
public final class ChannelStrip extends GroupStripBase {

    private final SourcePanel sourcePanel;
    private final PreampPanel preampPanel;
    private final RoutingChainPanel sendPanel;

    public ChannelStrip(ActivityNavigator context) {
        super(context);
        sourcePanel = new SourcePanel(this.navigator);
        preampPanel = new PreampPanel(this.navigator);
        sendPanel = new RoutingChainPanel(this.navigator);
        addChild(sourcePanel);
        addChild(preampPanel);
        addChild(sendPanel);
    }

    @Override public final Component[] createChannels() {
        // channelView comes from the base class and is listed after the three panels built here.
        return new Component[]{ sourcePanel, preampPanel, sendPanel, channelView };
    }

    @Override public final void update(Channel channel, MixerBase<?> mixer) {
        super.update(channel, mixer);
        // Both casts require a lorviDex.channel6.Channel whose config is a ChannelInput; any other
        // type throws ClassCastException before any panel here is bound.
        lorviDex.channel6.Channel input = (lorviDex.channel6.Channel) channel;
        ChannelInput inputConfig = (ChannelInput) input.config;

        RoutingChainPanel chain = sendPanel;
        BusMode sends = input.routing;
        // Without routing the whole send chain is hidden, and its checkboxes keep whatever they
        // were bound to before.
        if (sends == null) {
            chain.visible = false;
        } else {
            chain.mono.bindState(sends.busMono);
            // The pre, post and group boxes each get a binding of busMode against 0, 1 and 2, so a
            // single mode value drives all three; mono is bound to busMono directly.
            chain.pre.bindState(new IntEqualsBinding(sends.busMode, 0));
            chain.post.bindState(new IntEqualsBinding(sends.busMode, 1));
            chain.group.bindState(new IntEqualsBinding(sends.busMode, 2));
            chain.visible = true;
        }

        SourcePanel panel = sourcePanel;
        // preSource only decides whether the panel is shown; its value is not used here.
        if (inputConfig.preSource != null) {
            // The RoutingMatrix is looked up from the mixer's builder by class and shared by both
            // RoutingSelectors below.
            RoutingMatrix routing = mixer.builder.get(RoutingMatrix.class);
            // main and alt share one state; main shows it inverted
            panel.main.bindState(inputConfig.altInOn);
            panel.alt.bindState(inputConfig.altInOn);
            panel.autoSource.bindState(inputConfig.srcAuto);
            // Main and alt routing differ only in the id provider and in the source index passed
            // to RoutingSelector, 1 or 2.
            panel.mainRouting.bindRouting(input, inputConfig, routing.routing, mixer, new RoutingSelector(routing, input, 1));
            panel.altRouting.bindRouting(input, new ChannelInput.ControlSources(inputConfig), routing.routing, mixer, new RoutingSelector(routing, input, 2));
            panel.setVisible(true);
        } else {
            panel.setVisible(false);
        }

        PreampPanel preamp = preampPanel;
        if (input.preamp != null) {
            // A non-null preamp of any type other than InputStage throws here.
            InputStage config = (InputStage) input.preamp;
            preamp.driveKnob.bindSource(config.balance);
            preamp.phaseButton.bindState(config.invert);
            preamp.trimKnob.bindSource(config.trim);
            preamp.setVisible(true);
        } else {
            preamp.setVisible(false);
        }
        // One relayout after all three panels have settled their visibility; with width 0 the
        // strip has not been laid out yet and the layout is skipped.
        if (width > 0) showOff();
    }

    @Override public final void onClick(ClickListener value) { }

    /**
     * Holds the main and alt source rows; update binds the package-visible fields directly.
     */
    static final class SourcePanel extends SimpleContainer {
        private final Label title = new Label(navigator, "Sources");
        final CheckBox main = new CheckBox(navigator, "Main");
        final CheckBox alt = new CheckBox(navigator, "Alt");
        final RoutingPanel mainRouting = new RoutingPanel(navigator);
        final RoutingPanel altRouting  = new RoutingPanel(navigator);
        final CheckBox autoSource = new CheckBox(navigator, "Auto src");
        private final Divider divider = new Divider(navigator);
        private final Panel headerPanel = new Panel(navigator);

        public SourcePanel(ActivityNavigator navigator) {
            super(navigator);
            // Set once here and never changed by update, so every state bound to main is shown
            // inverted.
            main.inverted = true;
            addChild(headerPanel);
            addChild(divider);
            addChild(main);
            addChild(alt);
            addChild(mainRouting);
            addChild(altRouting);
            addChild(title);
            addChild(autoSource);
        }

        @Override public final ScrollableView createTarget() {
            float gap = Layout.gap;
            LinearLayout column = new SpreadLayout(0, gap);
            column.crossAlign = 1;

            LinearLayout mainRow = new LinearLayout2(0, gap);
            mainRow.crossAlign = 1;
            mainRow.addChild(this.main);
            mainRow.addChild(this.mainRouting);
            column.addChild(mainRow.asLayout());

            // The divider's height is read from mainRow after both of its children are added, so
            // it matches the main row's preferred height.
            divider.setHeight(mainRow.getPreferredSize().height);
            column.addChild(divider);

            LinearLayout altRow = new LinearLayout2(0, gap);
            altRow.crossAlign = 1;
            altRow.addChild(this.alt);
            altRow.addChild(this.altRouting);
            altRow.addChild(this.autoSource);
            column.addChild(altRow.asLayout());

            LinearLayout headerScaffold = new SpreadLayout(0, Layout.gap);
            headerScaffold.crossAlign = 2;
            headerScaffold.addChild(new ScaffoldLayout(this.title, this.headerPanel, column.asLayout()).asLayout());
            return headerScaffold.asLayout();
        }

    }

    /**
     * Phase button and two knobs in one row under the Preamp title; update binds drive to the
     * stage's balance, trim to its trim and the button to invert.
     */
    static final class PreampPanel extends SimpleContainer {
        final ArcWidget driveKnob = new ArcWidget(navigator);
        final ArcWidget trimKnob = new ArcWidget(navigator);
        final CheckBox phaseButton = new CheckBox(navigator, "Ø");
        private final Panel header;
        private final Label title;

        public PreampPanel(ActivityNavigator navigator) {
            super(navigator);
            header = new Panel(navigator);
            title = new Label(this.navigator, "Preamp");
            addChild(header);
            addChild(driveKnob);
            addChild(trimKnob);
            addChild(phaseButton);
            addChild(title);
        }

        @Override public final ScrollableView createTarget() {
            LinearLayout row = new LinearLayout2(0, Layout.gap);
            row.addChild(phaseButton);
            row.addChild(driveKnob);
            row.addChild(trimKnob);
            return new ScaffoldLayout(title, header, row.asLayout()).asLayout();
        }

    }

    /** Source selector with the gain knob and phantom power button of the bound source settings. */
    static final class RoutingPanel extends SimpleContainer implements ChangeListener {

        private final ArcWidget levelKnob;
        /**
         * Created as a PhantomPowerButton and bound to the phantom state of the current settings.
         */
        private final CheckBox sourceLabel;
        /**
         * Editor factory of levelKnob, reconfigured with the channel and mixer on each
         * bindRouting.
         */
        private final PadModuleFactory routingModel;
        private final SignalPicker sourceSelect;
        /**
         * Binding whose value is the ChannelSettings being shown; null until the first
         * bindRouting.
         */
        private ActiveBinding source;

        public RoutingPanel(ActivityNavigator navigator) {
            super(navigator);
            sourceSelect = new SignalPicker(navigator);
            levelKnob = new ArcWidget(navigator);
            sourceLabel = new PhantomPowerButton(navigator);
            routingModel = new PadModuleFactory();
            levelKnob.editorFactory = routingModel;

            addChild(sourceSelect);
            addChild(levelKnob);
            addChild(sourceLabel);
        }

        public final void bindRouting(Channel channel, IdProvider ids, GroupList sources, MixerBase<?> mixer, ActiveBinding source) {
            // Configured first, so levelKnob's editor factory refers to the new channel and mixer
            // before the knob is rebound.
            routingModel.configure(channel, mixer);
            sourceSelect.bind(ids, sources);
            // On the first call source is still null and nothing is removed.
            if (this.source != null) this.source.removeListener(this);
            this.source = source;
            // The listener is moved from the previous source to the new one on every bindRouting
            // call, so only the current source updates the panel.
            source.addListener(this);
            // The current value is applied at once and must be a non-null ChannelSettings, because
            // updateFromSource reads its gain and phantom.
            updateFromSource(source.getValue());
        }

        @Override public final void dispose() {
            super.dispose();
            // Only the listener is removed; the source field stays set after dispose.
            if (source != null) source.removeListener(this);
        }

        @Override public final ScrollableView createTarget() {
            float gap = Layout.gap;
            // The selector and the controls are spaced by twice the usual gap, and the button and
            // knob inside the controls by a single gap.
            LinearLayout row = new LinearLayout2(0, gap * 2);
            row.crossAlign = 2;
            row.addChild(sourceSelect);

            LinearLayout controls = new SpreadLayout(0, gap);
            controls.addChild(sourceLabel);
            controls.addChild(levelKnob);
            row.addChild(controls.asLayout());
            return row.asLayout();
        }

        @Override public final void dataChanged(Object data, Object source, Object origin) {
            // The new settings arrive as data and must be ChannelSettings; the other two arguments
            // are not used.
            updateFromSource((ChannelSettings) data);
        }

        private void updateFromSource(ChannelSettings source) {
            // Each call disposes both widgets and then binds them to this settings object's gain
            // and phantom; a null settings object throws at getGain.
            levelKnob.dispose();
            sourceLabel.dispose();
            levelKnob.bindSource(source.getGain());
            sourceLabel.bindState(source.getPhantom());
        }
    }

}
