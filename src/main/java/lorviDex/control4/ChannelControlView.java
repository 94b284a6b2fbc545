/*
 * Default content that ChannelControl builds when its factory gives no entry; bindContent calls
 * buildControls with the resolved PEQ state, the channel and the bus.
 */
package lorviDex.control4;

import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;

final class ChannelControlView extends BaseControl {
    final ControlBase.ChannelControl owner;

    ChannelControlView(ControlBase.ChannelControl owner, ActivityNavigator navigator) {
        super(navigator);
        this.owner = owner;
    }

    @Override
    public final void buildControls(PeqControl state, Channel signal, MixerBase<?> bus) {
    }
};
