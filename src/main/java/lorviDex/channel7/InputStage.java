package lorviDex.channel7;

import lorviDex.eq.Band;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.session4.SessionBase;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class InputStage extends PreampData
{
	public final FilterSection keySource;

	public Property<Float> balance;

	/**
	 * When on is false there is no key selector, and getChannelTargets() then returns an empty
	 * array.
	 */
	public InputStage(BaseChannel ch, boolean on)
	{
		// The channel config must be a CompressorParams, because the balance range is read from
		// it; any other type throws ClassCastException.
		CompressorParams config=(CompressorParams)ch.config;

		if(on)
			this.keySource= new FilterSection(ch);
		else
			this.keySource= null;

		String keyBase=ch.getKey()+".in.set.";
		this.invert=((ConsoleModel)ch.mixer).params.create(keyBase+"inv",false);
		ch.registry.register(this.invert);
		this.trim=
			((ConsoleModel)ch.mixer).params.
				create(keyBase+"trim",0f,ch.config.trim);
		ch.registry.register(this.trim);
		this.balance=
			((ConsoleModel)ch.mixer).params.
				create(keyBase+"bal",0f,config.balance);
		ch.registry.register(this.balance);
	}

	@Override
	public Band[] getChannelTargets()
	{
		if(this.keySource==null) return new Band[0];
		return new Band[]{
			this.keySource.lowcut,
			this.keySource.highcut };
	}
}
