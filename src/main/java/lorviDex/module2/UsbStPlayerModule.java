/*
 * USB player action built through the superclass's context-only constructor. Its binding is the
 * StUsbPlayer controller from the renderer's builder.
 */
package lorviDex.module2;

import lorviDex.binding4.Controller;
import lorviDex.channel.UsbPlayer;
import lorviDex.context.Context2;
import lorviDex.usb3.StUsbPlayer;

final public class UsbStPlayerModule extends UsbPlayer
{
    public UsbStPlayerModule(Context2 context)
    {
        super(context);
    }

    @Override
    public final Controller createBinding(Context2 context)
    {
        return context.getRenderer().builder.get(StUsbPlayer.class);
    }
}
