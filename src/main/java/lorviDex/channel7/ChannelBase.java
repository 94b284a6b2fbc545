/*
 * An abstract base for a channel that exposes EQ settings through EqSettings. It keeps the raw
 * gain parameter array, the owning channel and the channel context, cast to CompressorParams. Its
 * getters return these fields as they stand: modelParam, onParam and filterLink stay null unless
 * something assigns them. Subclasses supply the gauge.
 */
package lorviDex.channel7;

import lorviDex.channel.Channel;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.gauge.Gauge;
import lorviDex.params.ParamFactory;
import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public abstract class ChannelBase implements EqSettings
{
	@Traversal(limit = 2,prefix = "mdl")
	public Property<Integer> modelParam;

	@Persisted
	@Traversal(limit = 2,prefix = "on")
	public Property<Boolean> onParam;

	@Persisted
	@Traversal(prefix = "raw")
	public final ParamFactory[] gainParams;

	@Persisted
	public FilterTap filterLink;

	public final Channel owner;
	public final CompressorParams config;

	public ChannelBase(ParamFactory[] raw,
											BaseChannel ch,
											Channel owner)
	{
		this.gainParams=raw;
		this.owner=owner;
		// The cast throws ClassCastException when the channel context is not a CompressorParams.
		this.config=(CompressorParams)ch.context;
	}

	public abstract Gauge getGauge();

	@Override
	public Property<Float> cutoffParam()
	{
		// There is no cutoff property, so callers get null and must check for it.
		return null;
	}

	@Override
	public ParamFactory[] filterBands()
	{
		return this.gainParams;
	}

	@Override
	public Property<Boolean> enabled()
	{
		return this.onParam;
	}

	@Override
	public Property<Integer> getMode()
	{
		return this.modelParam;
	}
}
