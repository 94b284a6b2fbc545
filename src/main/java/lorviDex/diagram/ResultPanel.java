/*
 * Variant of ChartPanel driven by the channel's secondary send: it hides itself when there is
 * none, binds the selector to the return route, binds the check box to the secondary send's
 * enabled state and builds selector slots as spans instead of items.
 */
package lorviDex.diagram;

import lorviDex.channel.Channel;
import lorviDex.copy2.CopyFormat;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.control4.SlotDescriptor;

/** A chart panel bound to the result parameters of a channel. */
public class ResultPanel extends ChartPanel {

    public ResultPanel(ActivityNavigator context) {
        super(context);
    }

    @Override
    public final Object resolve(Channel channel) {
        // Still routes through getResult, which here reads the secondary send.
        return getResult(channel);
    }

    @Override
    public void update(Channel channel, MixerBase<?> owner) {
        if (!channel.hasSecondarySend()) {
            visible = false;
            return;
        }

        drawResult(channel.getReturnRoute(), channel, owner);
    }

    @Override
    public final ChannelParams getResult(Channel channel) {
        ChannelParams common = channel.secondarySend;
        checkBox.dispose();
        checkBox.bindState(common.getEnabled());
        return common;
    }

    @Override
    public final SlotDescriptor<ControlBase> createSource(CopyFormat formats, int index, int source) {
        return formats.createSpan(index, source);
    }
}
