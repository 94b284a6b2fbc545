/*
 * Provides a channel page that shows an equalizer strip for channels with an aux group, plus a
 * delay binder tied to the channel index. initialize lazily creates the DelayBinder and points it
 * at the channel, and finish unbinds and drops it, so the next initialize builds a fresh one. The
 * strip is an EqPanel built by createStrip: update binds it to a channel, onToggled and
 * refreshBypass change which controls show, and showOff lays them out. Key 39 toggles the page
 * size, and key 17 opens a reset chooser that either resets all bands or asks the graph's PEQ
 * driver to act on the selected band.
 */
package lorviDex.eq2;

import lorviDex.analyzer.EqualizerPanel;
import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.controls.base.BaseControl;
import lorviDex.copy2.CopyFormat;
import lorviDex.delay.DelayBinder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.EqHelper;
import lorviDex.event.ParamBus;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.PaddingLayout;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.sinks.MeterSink;
import lorviDex.mixer.MixerBase;
import lorviDex.pages2.ChannelPanel;
import lorviDex.parameter.Resolver;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.selectors.SignalSourceView;
import lorviDex.mixer6.MixerSettings;
import lorviDex.control4.ControlBase;
import lorviDex.control4.SlotDescriptor;
import lorviDex.control4.SlotFactory;
import lorviDex.strip2.StripBase;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

public final class EqCard extends ChannelPanel {
    public EqCard(FrameLoop fl, int dataSource) {
        super(fl, 11, dataSource);
    }

    @Override
    public final void initialize() {
        super.initialize();

        // The binder is kept across initialize calls and only rebuilt after finish has cleared it;
        // setDelay runs on every initialize so it follows the current channelIndex.
        if (this.peqPanel == null)
            this.peqPanel = new DelayBinder(mixerState);

        this.peqPanel.setDelay(channelIndex);
    }

    private DelayBinder peqPanel;

    @Override
    public final void buildMenu(MenuGroup grp) {
        grp.addEntry(39, "Resize", 39, 0);
        EditMenuItems.addReset(grp);

        super.buildMenu(grp);
    }

    @Override
    public final boolean consumeKey(int key) {
        if (key == 39) {
            this.pageOptions.toggleSize();
            return true;
        }
        else if(key == 17) {
            // Choice indexes passed to resetBands follow this array: 0 resets all bands and 1 acts
            // on the selected band only.
            new ButtonListPanel(this.navigator, "Reset PEQ", new String[]{"All", "Selected band"}, this::resetBands).attachRows();
            return true;
        }

        return super.consumeKey(key);
    }

    private void resetBands(int choice) {
        if (choice == 0) {
            EqHelper.applyBands(this.currentItem);
        } else {
            // The cast expects the current layout to be the EqPanel built by createStrip; a
            // selected-band reset only acts when the graph holds a MeterSink, otherwise a notice
            // is shown and nothing changes.
            var panel = (EqPanel) this.layout;

            if (panel.graph.child instanceof MeterSink) {
                ((MeterSink) panel.graph.child).driver.applySelection();
            } else {
                ParamBus.notify("Only available for PEQ", 0);
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();

        // Unbinding and nulling here means a later initialize creates a new DelayBinder rather
        // than reusing an unbound one.
        if (this.peqPanel != null) {
            this.peqPanel.unbind();
            this.peqPanel = null;
        }
    }

    @Override
    public final boolean isEligible(Channel channel) {
        // Channels without an aux group are excluded here, and EqPanel.update also hides itself
        // for them.
        return channel.hasAuxGroup();
    }

    @Override
    public final int getSlotCount() {
        return 16;
    }

    @Override
    public final StripBase createStrip() {
        return new EqPanel(this.navigator);
    }

    @Override
    public final String getTitle() {
        return "Eq";
    }

    /**
     * The panel is its own change listener for the model parameter, the Resolver the graph uses to
     * find a channel's aux group, and the slot factory for copy ranges.
     */
    final static class EqPanel extends StripBase implements ChangeListener, Resolver, SlotFactory<BaseControl> {
        private final CheckBox label = new CheckBox.LabeledCheckBox(navigator);
        private final Label label2 = new Label(navigator, "RTA");
        private final SignalSourceView label3 = new SignalSourceView(navigator);
        private final CheckBox earBox = new CheckBox(navigator, "Monitor");
        private final SignalListBase label4 = new ModelSelector(this, navigator, "Model");
        private final EqualizerPanel view5 = new EqualizerPanel(navigator, false);
        private final ArcWidget view6 = new ArcWidget(navigator);
        final ControlBase.ChannelControl graph = new ControlBase.ChannelControl(navigator, this, 0);
        /**
         * Model parameter currently listened to; it is held so the listener can be moved on
         * rebinding and removed on dispose.
         */
        private Property<Integer> modelSource;

        /**
         * Mixer source from the last update, used by refreshBypass to bind the band editor.
         */
        private MixerBase<?> channelSource;
        /**
         * Set by onToggled; when true the side controls are hidden and showOff gives the graph the
         * full width.
         */
        private boolean locked;

        private final MixerSettings graphColor = navigator.context.getSession().materials;

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            this.refreshBypass();
        }

        EqPanel(ActivityNavigator nav) {
            super(nav);
            this.graph.setProvider((Resolver) this);
            this.addChild(this.label);
            this.addChild(this.label2);
            this.addChild(this.label3);
            this.addChild(this.earBox);
            this.addChild(this.label4);
            this.addChild(this.view6);
            this.addChild(this.graph);

            // The band editor starts hidden at five units wide and one and a half units high, and
            // only refreshBypass binds and shows it.
            this.view5.setSize(Layout.unitWidth * 5, Layout.unitHeight * 1.5f);
            this.view5.setVisible(false);
            this.addChild(this.view5);
        }
        
        @Override
        public final void onToggled(boolean isInsert) {
            // The parameter is reused to mean "controls visible", which is the inverse of locked.
            this.locked = isInsert;
            isInsert = !this.locked;
            this.label.setVisible(isInsert);

            {
                // The model selector also needs a bound parameter, so it stays hidden even when
                // unlocked until update has set one.
                this.label4.setVisible(this.label4.hasParameter() && isInsert);
                this.view6.setVisible(isInsert);
            }

            {
                this.label2.setVisible(isInsert);
                this.label3.setVisible(isInsert);
                this.earBox.setVisible(isInsert);
            }
        }

        @Override
        public final void update(Channel channel, MixerBase<?> src) {
            this.channelSource = src;

            // Without an aux group the panel hides and returns before any binding.
            if(!channel.hasAuxGroup()) {
                this.visible = false;
                return;
            }

            this.visible = true;

            this.label.bindState(channel.auxGroup.peqEnabled);

            // With no monitor, the monitor checkbox and source view are hidden instead of bound.
            if (src.monitor != null) {
                this.label3.setParameter(src.monitor.delayIndex);
                this.earBox.bindState(src.monitor.enabled);
            }
            else {
                this.earBox.setVisible(false);
                this.label3.setVisible(false);
            }

            // Binding needs a lorviDex.channel6.Channel; any other channel type throws here.
            var fw = (lorviDex.channel6.Channel) channel;
            var eqModule = fw.processor;

            this.view6.bindSource(eqModule.mix);
            this.label4.setParameter(eqModule.modelParam);

            this.graph.attach(fw, src, eqModule.modelParam);
            this.visible = true;

            // Re-applying the lock state after binding lets the model selector's visibility
            // reflect the newly set parameter.
            this.onToggled(this.locked);

            // The listener moves from the previous model parameter to the new one, so one property
            // at a time drives refreshBypass; refreshBypass then runs once to match the current
            // model.
            if(this.modelSource != null) {
                this.modelSource.removeListener(this);
            }
            this.modelSource = eqModule.modelParam;
            if(this.modelSource != null) {
                this.modelSource.addListener(this);
                eqModule.modelParam.getValue();
                this.refreshBypass();
            }
        }

        @Override
        public final void dispose() {
            super.dispose();

            if(this.modelSource != null) {
                this.modelSource.removeListener(this);
            }
        }

        @Override
        public final void showOff() {
            // When the band editor is visible it sits above the graph with four spacings of side
            // padding; otherwise the graph alone fills the centre.
            var graphArea = new ConstraintLayout(Layout.spacing);
            if (this.view5.visible) {
                var lay = new ConstraintLayout(Layout.spacing);
                lay.setTop(new PaddingLayout(this.view5).setPadding(0f).setHorizontalPadding(Layout.spacing * 4f).asLayout());
                lay.center = this.graph;

                graphArea.center = lay;
            }
            else {
                graphArea.center = this.graph;
            }

            LinearLayout view1x = new LinearLayout2(0, Layout.spacing);
            view1x.addChild(this.label2);
            view1x.addChild(this.earBox);
            view1x.addChild(this.label3);

            var bottom1 = new ConstraintLayout(Layout.spacing);

            // Unlocked, a left column stacks the enable box, model selector and arc widget above
            // the RTA row; locked, the column is left out.
            if (!this.locked) {
                LinearLayout top = new LinearLayout2(0, Layout.spacing);
                top.addChild(this.label);
                top.addChild(this.label4);
                top.addChild(this.view6);

                bottom1.setTop(top.asLayout());
                bottom1.setBottom(view1x.asLayout());
                bottom1.measureWidth();

                graphArea.setLeft(bottom1);
            }

            var graphPadding = new PaddingLayout(graphArea.asLayout()).setPadding(0f);
            graphPadding.topPadding = Layout.spacing;
            graphPadding.asLayout().onBounds(x, y, width, height);
        }

        // The band editor is only shown when the graph does not hold a PEQ
        private void refreshBypass() {
            // flag is true when the graph holds something other than a MeterSink.
            final var flag = !(this.graph.child instanceof MeterSink);

            // Visibility is checked before setVisible, so the editor is bound only on the
            // hidden-to-shown change and disposed only on the shown-to-hidden change; other calls
            // just relayout.
            if(this.view5.visible && !flag) {
                this.view5.dispose();
            }
            else if(flag && !this.view5.visible) {
                this.view5.bind(this.channelSource, this.graphColor);
            }

            this.view5.setVisible(flag);
            this.showOff();
        }

        @Override
        public final SlotDescriptor<BaseControl> createSource(CopyFormat src, int fromSlot, int toSlot) {
            // Copy ranges are delegated unchanged to the copy format.
            return src.createRange(fromSlot, toSlot);
        }

        @Override
        public final Object resolve(Channel channel) {
            // The graph calls this to find its data object, which is the channel's aux group.
            return channel.auxGroup;
        }

        @Override
        public final void onClick(ClickListener action) {
        }
    }
}
