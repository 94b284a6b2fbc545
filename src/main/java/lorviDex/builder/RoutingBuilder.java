/*
 * Builds the main outputs but creates no parts itself, because every create method here returns
 * null. build delegates to a fresh LeftRightBuilder or MonoBuilder made on the same parent and
 * chooses between them by this builder's groupIndex. MonoBuilder extends MixBuilder with type 4, a
 * "Mono" label and sends without send targets. LeftRightBuilder extends MonoBuilder, resets
 * groupIndex to 0, changes the send flags, drops the delay, and locks the slot and adds a MaxGauge
 * after building.
 */
package lorviDex.builder;

import lorviDex.siaddress.SiAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel9.AuxSends;
import lorviDex.channel9.ChannelLabel;
import lorviDex.device.DeviceHost;
import lorviDex.device.DeviceBinding;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.gauge.MaxGauge;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.channel2.ChannelStrip;
import lorviDex.synth.SynthCore;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class RoutingBuilder extends DeviceBinding<SynthCore, SiAddressMap> {

	RoutingBuilder(DeviceHost<SynthCore> context)
	{
		super(context);
	}

	// The first main channel is the stereo LR bus, every later one is mono.
	@Override
	public final Channel build() 
	{
    	// Only the first call builds LR; groupIndex is bumped so every later call builds the mono
    	// channel.
    	if (groupIndex == 0)
    	{
    		groupIndex++;
    		// A new builder is made on each call, so the inner builder keeps no state between
    		// calls. Its groupIndex comes from its own constructor, not from this one.
    		return new LeftRightBuilder((DeviceHost<SynthCore>) parent).build();
    	}
    	else
    	{
    		// While groupIndex stays nonzero, each call gives a new Mono channel, so three calls
    		// give LR, Mono, Mono.
    		return new MonoBuilder((DeviceHost<SynthCore>) parent).build();
    	}
	}

	@Override
	public final GroupData createGroup()
	{
		return null;
	}

	@Override
	public final ChannelSlot createSlot()
	{
		return null;
	}

	/**
	 * Mono main: type 4, groupIndex fixed to 1; the last AuxSends argument 1 separates it from LR's 0.
	 */
	static class MonoBuilder extends MixBuilder {
		
		MonoBuilder(DeviceHost<SynthCore> context)
		{
			super(context);
			// Replaces MixBuilder's type 2.
			this.channel = 4;
			this.groupIndex = 1;
		}
		
		@Override
		public ConfigData createConfig()
		{
			return new ChannelLabel(this, "Mono");
		}
		
		@Override
		protected AuxSends createPanItem()
		{
			// Unlike MixBuilder, this creates no send targets.
			return new AuxSends(this, false, true, false, 1);
		}

		@Override 
		public ChannelStrip createStrip()
		{
			// Dispatches virtually, so LeftRightBuilder's createPanItem is used for LR.
			return createPanItem();
		}
		
		@Override
		public final PreampData createPreamp() {
			return null;
		}
	}

	/**
	 * LR main: groupIndex 0, linked, with a max gauge, and no mute item.
	 */
	static final class LeftRightBuilder extends MonoBuilder {

		LeftRightBuilder(DeviceHost<SynthCore> context)
		{
			super(context);
			// Overrides the groupIndex 1 set by the MonoBuilder constructor.
			this.groupIndex = 0;
		}

		@Override 
		public final ChannelStrip createStrip()
		{
			return createPanItem();
		}
		
		@Override
		public final Channel build()
		{
			// Runs the chain through MixBuilder to ChannelBuilder.build, which resolves the
			// profile first.
			Channel mc = super.build();
			mc.slot.locked = true;
			mc.outFlow = new MaxGauge();
			return mc;
		}
		
		@Override
		public final ConfigData createConfig() {
			return new ChannelLabel(this, "LR");
		}

		@Override
		protected final AuxSends createPanItem()
		{
			// Differs from Mono only in the third flag and in the last argument, which is 0
			// instead of 1.
			return new AuxSends(this, false, true, true, 0);
		}

		@Override
		public final DelayData createDelay() {
			return null;
		}
	}

	@Override
	public final PreampData createPreamp() {
		return null;
	}

	@Override
	public final ConfigData createConfig() {
		return null;
	}

	@Override
	public final Property<Boolean> createEnabled() {
		return null;
	}

	@Override
	public final ChannelStrip createStrip() {
		return null;
	}

	@Override
	public final ChannelParams createGateData() {
		return null;
	}

	@Override
	public final DynamicsData createDynamics() {
		return null;
	}

	@Override
	public final ParametricEq createParametricEq() {
		return null;
	}

	@Override
	public final DelayData createDelay() {
		return null;
	}

	@Override
	public final GraphicEq createGraphicEq() {
		return null;
	}

	@Override
	public final Channel createChannel()
	{
		return null;
	}
}
