/*
 * Shows a channel's gain settings in three groups: a header group, a three-control colored group
 * and a key signal panel. The base renderer gets its diagram from a factory that builds a
 * ResponseCurve. Each render call first runs the base render and then points every control at the
 * given parameters. buildItems returns the groups in the same order they were added as children.
 */
package lorviDex.channel15;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.keyfilter.KeySignalPanel;
import lorviDex.keyfilter.ResponseCurve;
import lorviDex.diagram.DiagramPanel.BaseRenderer;
import lorviDex.diagram.DiagramPanel.ColoredGroup;
import lorviDex.diagram.DiagramPanel.TripleGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.gate2.RatioStrip;
import lorviDex.slider.AbstractSlider;
import lorviDex.mq.ScrollableView;

public final class GainPanel extends BaseRenderer {
    private final TripleGroup headerControls = new TripleGroup(navigator);
    private final ColoredGroup gainControl = new ColoredGroup(navigator);
    private final KeySignalPanel meterCurve = new KeySignalPanel(navigator);

    public GainPanel(ActivityNavigator context) {
        // The lambda ignores nav and builds the ResponseCurve from the outer context, with the
        // flag set to true.
        super(context, nav -> createCompressorSource(context, nav));
        addChild(headerControls);
        addChild(gainControl);
        addChild(meterCurve);
    }

    private static AbstractSlider createCompressorSource(ActivityNavigator host, ActivityNavigator nav) {
        return new ResponseCurve(host, true);
    }

    @Override
    public final ScrollableView[] buildItems() {
        return new ScrollableView[]{headerControls, gainControl, meterCurve};
    }

    @Override
    public final void render(ChannelParams channelForEdit, Channel channelIndex, MixerBase<?> selectedChannel) {
        super.render(channelForEdit, channelIndex, selectedChannel);
        headerControls.applyResult(channelForEdit);
        gainControl.first.bindSource(channelForEdit.getPan());
        Property<Integer> ch = channelForEdit.getType();
        // When getType is null, the second control is disabled instead of being bound. It does not
        // get wrapped in FloatToIntBinding.
        if (ch != null) {
            gainControl.second.bindSource(new FloatToIntBinding(ch));
        } else {
            gainControl.second.setEnabled(false);
        }
        gainControl.third.bindSource(channelForEdit.getThreshold());
        // The cast means render only accepts RatioStrip parameters. Any other ChannelParams throws
        // ClassCastException here, after the earlier controls are already bound.
        meterCurve.setSignal(((RatioStrip) channelForEdit).params.filterLink, channelIndex);
    }

    /**
     * Switches the diagram to linear. The cast requires diagram to hold a ResponseCurve, or it
     * throws ClassCastException.
     */
    public final void enableOverrideMode() {
        ((ResponseCurve) diagram).linear = true;
    }
}
