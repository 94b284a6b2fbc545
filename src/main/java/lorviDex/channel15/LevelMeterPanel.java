/*
 * Edits a level detector's settings: an input group, an output group, attack and release knobs
 * with an Auto time box, a header of four mode checkboxes, and a key signal panel. render binds
 * all of them from parameters cast to LevelDetectorModel and registers the panel as a listener on
 * autoTime. dataChanged then reads a Boolean: true disables the input controls and the Lin and Log
 * boxes. levelMeters is supplied through buildHeader, so buildItems leaves it out.
 */
package lorviDex.channel15;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.keyfilter.KeySignalPanel;
import lorviDex.keyfilter.PositionMarker;
import lorviDex.dynamics5.LevelDetectorModel;
import lorviDex.diagram.DiagramPanel.BaseRenderer;
import lorviDex.diagram.DiagramPanel.FlaggedGroup;
import lorviDex.diagram.DiagramPanel.GroupBase;
import lorviDex.diagram.DiagramPanel.TripleGroup;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.linkpanel.AutoTimeBase;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.slider.AbstractSlider;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

public final class LevelMeterPanel extends BaseRenderer implements ChangeListener {
    private final TripleGroup inputControls = new TripleGroup(navigator);
    private final FlaggedGroup outputControls = new FlaggedGroup(navigator);
    private final MeterBinder meterBinder = new MeterBinder(navigator);
    private final LevelMeterGroup levelMeters = new LevelMeterGroup(navigator);
    private final KeySignalPanel meterCurve = new KeySignalPanel(navigator);

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        // data must be a non-null Boolean, or unboxing throws NullPointerException. Example: data
        // true gives active false, which disables the three input controls and Lin/Log. Peak and
        // RMS are never changed here.
        boolean active = !(Boolean) data;
        inputControls.second.setEnabled(active);
        inputControls.first.setEnabled(active);
        inputControls.third.setEnabled(active);
        levelMeters.linMeter.setEnabled(active);
        levelMeters.logMeter.setEnabled(active);
    }

    public LevelMeterPanel(ActivityNavigator navigator) {
        // The method reference matches the one-argument factory. The diagram source is a
        // PositionMarker with its flag set to true.
        super(navigator, LevelMeterPanel::createLevelSource);
        addChild(inputControls);
        addChild(outputControls);
        addChild(meterBinder);
        addChild(levelMeters);
        addChild(meterCurve);
    }

    private static AbstractSlider createLevelSource(ActivityNavigator host) {
        return new PositionMarker(host, true);
    }

    @Override
    public final void render(ChannelParams channelForEdit, Channel channelIndex, MixerBase<?> selectedChannel) {
        super.render(channelForEdit, channelIndex, selectedChannel);
        inputControls.applyResult(channelForEdit);
        outputControls.second.bindSource(new FloatToIntBinding(channelForEdit.getType()));
        outputControls.third.bindSource(channelForEdit.getGain());
        Property<Float> active = channelForEdit.getPan();
        // Pan is used only when it exists and the output group is not collapsed. Otherwise the
        // first output control falls back to hold. Example: if collapsed is true, hold is bound
        // even though pan is present.
        if (active != null && !outputControls.collapsed) {
            outputControls.first.bindSource(active);
        } else {
            outputControls.first.bindSource(channelForEdit.getHold());
        }
        // This cast needs the parameters to be a LevelDetectorModel. Any other type throws
        // ClassCastException after the input and output groups are already bound.
        LevelDetectorModel ch = (LevelDetectorModel) channelForEdit;
        meterBinder.bindData(ch);
        // Lin and Log share envelopeMode, and Peak and RMS share detectionMode. Each box is bound
        // to a comparison of its shared integer with 0 or 1, so the two boxes of a pair follow one
        // value.
        levelMeters.linMeter.bindState(new IntEqualsBinding(ch.envelopeMode, 0));
        levelMeters.logMeter.bindState(new IntEqualsBinding(ch.envelopeMode, 1));
        levelMeters.peakMeter.bindState(new IntEqualsBinding(ch.detectionMode, 0));
        levelMeters.rmsMeter.bindState(new IntEqualsBinding(ch.detectionMode, 1));
        meterCurve.setSignal(ch.plugin.filterLink, channelIndex);
        // Without autoTime the panel registers no listener. In that case dataChanged is never
        // triggered from here, and the input controls stay as bound.
        if (ch.autoTime != null) {
            ch.autoTime.addListener(this);
        }
    }

    @Override
    public final ScrollableView[] buildItems() {
        // levelMeters is missing from this list because buildHeader returns it separately.
        return new ScrollableView[]{inputControls, outputControls, meterBinder, meterCurve};
    }

    @Override
    public final ScrollableView buildHeader() {
        return levelMeters;
    }

    /**
     * Binds the inherited left knob to attack, the right knob to release, and the Auto time
     * checkbox to autoTime.
     */
    static final class MeterBinder extends AutoTimeBase.AutoTimeSection {
        protected MeterBinder(ActivityNavigator navigator) {
            super(navigator);
        }

        public final void bindData(LevelDetectorModel ch) {
            leftControl.bindSource(ch.attack);
            rightControl.bindSource(ch.release);
            autoTimeLabel.bindState(ch.autoTime);
        }
    }

    /**
     * Holds the four mode checkboxes. createTarget puts them into two inner layouts, Peak/RMS and
     * then Lin/Log, inside one outer SpreadLayout.
     */
    static final class LevelMeterGroup extends GroupBase {
        final CheckBox linMeter = new CheckBox(navigator, "Lin");
        final CheckBox logMeter = new CheckBox(navigator, "Log");
        final CheckBox peakMeter = new CheckBox(navigator, "Peak");
        final CheckBox rmsMeter = new CheckBox(navigator, "RMS");

        protected LevelMeterGroup(ActivityNavigator group) {
            super(group);
            addChild(linMeter);
            addChild(logMeter);
            addChild(peakMeter);
            addChild(rmsMeter);
        }

        @Override
        public final ScrollableView createTarget() {
            float pad = Layout.PAD;
            float spacing = Layout.SPACING;
            // Each inner pair below gets zero spacing between its two boxes and a size of
            // Layout.PAD by Layout.SPACING.
            LinearLayout row = new SpreadLayout(0, Layout.GAP);
            LinearLayout peakRow = new SpreadLayout(2, Layout.GAP);
            peakRow.mainAlign = 2;
            peakRow.setSpacing(0.0f);
            peakRow.addChild(peakMeter);
            peakRow.addChild(rmsMeter);
            peakRow.asLayout();
            peakRow.setSize(pad, spacing);
            row.addChild(peakRow);
            LinearLayout linRow = new SpreadLayout(2, Layout.GAP);
            linRow.mainAlign = 2;
            linRow.setSpacing(0.0f);
            linRow.addChild(linMeter);
            linRow.addChild(logMeter);
            linRow.asLayout();
            linRow.setSize(pad, spacing);
            row.addChild(linRow);
            // The outer layout is padded, overlaid on panel and then aligned. The result of that
            // chain is the group's target view.
            return new AlignLayout(new OverlayLayout(new PaddingLayout(row.asLayout()).asLayout(), panel).asLayout());
        }
    }
}
