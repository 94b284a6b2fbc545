/*
 * Builds a channel's input stage: phase invert, trim and balance properties under "<key>.in.set.",
 * each registered with ch.lookup.onRemoved. It also holds an optional FilterSection whose low-cut
 * and high-cut bands are returned as channel targets.
 */
package lorviDex.channel7;

import lorviDex.eq.Band;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class InputStage extends PreampData
{
	public final FilterSection filter;

	public Property<Float> balance;

	/**
	 * When hasFilter is false there is no filter section, and getChannelTargets() then returns an empty
	 * array.
	 */
	public InputStage(BaseChannel ch, boolean hasFilter)
	{
		// The cast throws ClassCastException when the context is not a CompressorParams. Its
		// thirdParam supplies the converter for balance.
		CompressorParams config=(CompressorParams)ch.context;

		if(hasFilter)
			this.filter= new FilterSection(ch);
		else
			this.filter= null;

		String keyBase=ch.getKey()+".in.set.";
		this.invert=ch.target.connector.createBoolean(keyBase+"inv",false);
		ch.lookup.onRemoved(this.invert);
		this.trim=
			ch.target.connector.
				createFloat(keyBase+"trim",0f,ch.context.levelConverter);
		ch.lookup.onRemoved(this.trim);
		this.balance=
			ch.target.connector.
				createFloat(keyBase+"bal",0f,config.thirdParam);
		ch.lookup.onRemoved(this.balance);
	}

	@Override
	public Band[] getChannelTargets()
	{
		if(this.filter==null) return new Band[0];
		// Low-cut comes before high-cut, so callers can read these bands by position.
		return new Band[]{
			this.filter.lowcut,
			this.filter.highcut };
	}
}
