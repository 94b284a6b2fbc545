/*
 * A UsbPlayer that hands back the renderer's existing layout controller as its binding.
 */
package lorviDex.modules;

import lorviDex.channel.UsbPlayer;
import lorviDex.context.Context2;
import lorviDex.binding4.Controller;

public final class ShowModuleFactory extends UsbPlayer
{
	public ShowModuleFactory(Context2 context)
	{
		super(context);
	}

	@Override
	public Controller createBinding(Context2 context)
	{
		return context.getRenderer().layout;
	}
}
