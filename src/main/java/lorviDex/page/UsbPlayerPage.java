package lorviDex.page;

import lorviDex.channel.UsbPlayer;
import lorviDex.context.Context2;
import lorviDex.binding4.Controller;

public final class UsbPlayerPage extends UsbPlayer {
    public UsbPlayerPage(Context2 context) {
        super(context);
    }

    @Override
    public final Controller createBinding(Context2 context) {
        // Returns the player service from the renderer; this is lorviDex.usbplayer.UsbPlayer, not
        // the lorviDex.channel.UsbPlayer base class.
        return context.getRenderer().builder.get(lorviDex.usbplayer.UsbPlayer.class);
    }
}
