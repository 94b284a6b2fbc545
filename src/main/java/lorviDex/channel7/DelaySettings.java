/*
 * Creates a channel's delay-time and delay-on properties under "<key>.dly.m" and "<key>.dly.on",
 * with defaults 0 and false, and registers each with the channel lookup's onRemoved.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;

import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelaySettings extends DelayData
{
	public DelaySettings(BaseChannel ch)
	{
		String keyBase=ch.getKey();
		this.delayTime=
			ch.target.connector.
				createFloat(keyBase+".dly.m",0f,ch.context.tiltConverter);
		ch.lookup.onRemoved(this.delayTime);

		this.delayOn=
			ch.target.connector.
				createBoolean(keyBase+".dly.on",false);
		ch.lookup.onRemoved(this.delayOn);
	}
}
