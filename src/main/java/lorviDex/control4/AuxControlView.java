/*
 * Default content that AuxControl builds when its factory gives no entry; bindContent calls render
 * with the resolved channel params, the channel and the bus.
 */
package lorviDex.control4;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;

final class AuxControlView extends lorviDex.diagram.ControlBase {
    final ControlBase.AuxControl owner;

    AuxControlView(ControlBase.AuxControl owner, ActivityNavigator navigator) {
        super(navigator);
        this.owner = owner;
    }

    @Override
    public final void render(ChannelParams state, Channel signal, MixerBase<?> bus) {
    }
}
