/*
 * Builds input channels as type 0 and is the base that the stereo, mix and matrix builders extend
 * and partly override. build resolves the profile and then hands off to DeviceBinding.build. The
 * create methods supply the parts: a slot numbered from sequence, a "CH nn" label, a gain stage,
 * sends with send targets, a filter bank as gate, EqualizerItems as dynamics, FilterBands as
 * parametric EQ and GainItem as delay. The enabled property, graphic EQ and group are null.
 * configure then points the primary send's meter at the channel's inFlow.
 */
package lorviDex.builder;

import lorviDex.siaddress.SiAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel9.AuxSends;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.EqualizerItems;
import lorviDex.channel9.FilterBands;
import lorviDex.channel9.FilterBank;
import lorviDex.channel9.GainItem;
import lorviDex.channel9.GainStage;
import lorviDex.device.DeviceHost;
import lorviDex.device.DeviceBinding;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.util3.Formats;
import lorviDex.parameter.ChannelParams;
import lorviDex.plain.PlainChannel;
import lorviDex.property.Property;
import lorviDex.channel2.ChannelStrip;
import lorviDex.synth.SynthCore;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class ChannelBuilder extends DeviceBinding<SynthCore, SiAddressMap> {

	
	@Override
	public final Property<Boolean> createEnabled()
	{
		return null;
	}

	@Override
	public final ParametricEq createParametricEq()
	{
		// The cast requires parent to be a ChannelControl. Any other DeviceHost fails here with a
		// ClassCastException. Its isLinked result is passed to the EQ.
		ChannelControl ctx = (ChannelControl) parent;
		return new FilterBands(this, ctx.isLinked());
	}

	@Override
	public GraphicEq createGraphicEq()
	{
		return null;
	}

	public ChannelBuilder(DeviceHost<SynthCore> context) {
		super(context);
		// Channel type 0. Each subclass constructor overwrites this after calling super.
		this.channel = 0;
	}
	
	@Override
	public Channel build()
	{
		profile = resolveProfile();
		return super.build();
	}

	@Override
	public final void configure(Channel ch) 
	{
		// Works on result, not on the ch argument. Channels built without a primary send skip the
		// meter link.
		if (result.primarySend != null)
		{
			result.primarySend.meter = result.inFlow;
		}
	}
	
	@Override
	public final ChannelSlot createSlot()
	{
		// Each slot takes its number from the builder's sequence.
		return new ChannelSlot(sequence);
	}

	@Override
	public ConfigData createConfig() 
	{
		// Two-digit numbering from one, so groupIndex 4 gives "CH 05".
		String ps = "CH " + Formats.twoDigits(groupIndex + 1);
		return new ChannelLabel(this, ps);
	}

	@Override
	public PreampData createPreamp()
	{
		return new GainStage(this, true);
	}
	
	/**
	 * createStrip returns this method's result, so a subclass that overrides only this method
	 * still changes the strip.
	 */
	protected AuxSends createPanItem()
	{
		AuxSends sends = new AuxSends(this, true, false, false, 0);
		// Input sends get send targets. MatrixBuilder's override leaves this call out.
		sends.createSendTargets(this);
		return sends;
	}
	
	@Override 
	public ChannelParams createGateData()
	{
		// Delegates to createGate. MixBuilder and MatrixBuilder set both methods to null.
		return createGate();
	}

	protected GateData createGate()
	{
		return new FilterBank<>(this);
	}

	@Override 
	public ChannelStrip createStrip()
	{
		return createPanItem();
	}
	
	@Override
	public final DynamicsData createDynamics() 
	{
		return new EqualizerItems(this);
	}

	@Override 
	public final Channel createChannel()
	{
		return new PlainChannel();
	}

	@Override
	public DelayData createDelay() 
	{
		return new GainItem(this);
	}

	@Override
	public final GroupData createGroup()
	{
		return null;
	}
}
