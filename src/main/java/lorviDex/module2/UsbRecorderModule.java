/*
 * USB player action registered under the code "usbplyRec". Its binding is the StUsbRecorder
 * controller obtained from the context renderer's builder.
 */
package lorviDex.module2;

import lorviDex.binding4.Controller;
import lorviDex.channel.UsbPlayer;
import lorviDex.context.Context2;
import lorviDex.usb3.StUsbRecorder;

final public class UsbRecorderModule extends UsbPlayer
{
    public UsbRecorderModule(Context2 context)
    {
        super("usbplyRec", context);

    }

    @Override
    public final Controller createBinding(Context2 context)
    {
        return context.getRenderer().builder.get(StUsbRecorder.class);
    }
}
