/*
 * USB player action registered under the code "usbMt". Its binding is the MtUsbPlayer controller
 * obtained from the context renderer's builder.
 */
package lorviDex.module2;

import lorviDex.binding4.Controller;
import lorviDex.channel.UsbPlayer;
import lorviDex.context.Context2;
import lorviDex.usb3.MtUsbPlayer;

final public class UsbMtModule extends UsbPlayer
{
    public UsbMtModule(Context2 context)
    {
        super("usbMt", context);
    }

    @Override
    public final Controller createBinding(Context2 context)
    {
        return context.getRenderer().builder.get(MtUsbPlayer.class);
    }
}
