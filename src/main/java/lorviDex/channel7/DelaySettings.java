package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import lorviDex.session4.SessionBase;

import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelaySettings extends DelayData
{
	/**
	 * Delay amount and switch are stored under the channel key with ".dly.m" and ".dly.on"; each
	 * is registered so the channel registry tracks it.
	 */
	public DelaySettings(BaseChannel ch)
	{
		String keyBase=ch.getKey();
		this.delay=
			((ConsoleModel)ch.mixer).params.
				create(keyBase+".dly.m",0f,ch.config.delay);
		ch.registry.register(this.delay);

		this.enabled=
			((ConsoleModel)ch.mixer).params.
				create(keyBase+".dly.on",false);
		ch.registry.register(this.enabled);
	}
}
