package lorviDex.layout5;

import lorviDex.chart.DualCurveBank;
import lorviDex.editor.ActivityNavigator;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.widget.SimpleContainer;

/**
 * Base of the views that show one effect rack slot's model.
 */
public abstract class AbstractPanel extends SimpleContainer {

    public AbstractPanel(ActivityNavigator navigator) {
        super(navigator);
    }

    public void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        bindModule(descriptor, channel);
    }

    public void bindModule(ModuleDescriptor module, ChannelState channel) {
    }

    /**
     * Shows the slot's input pair on the first bank and its output pair on the second.
     */
    protected final void layoutPorts(DualCurveBank in, DualCurveBank out, ChannelState channel) {
        in.setCurveValue(0, channel.primaryBrush);
        in.setCurveValue(1, channel.secondaryBrush);
        out.setCurveValue(0, channel.tertiaryBrush);
        out.setCurveValue(1, channel.quaternaryBrush);
    }
}
