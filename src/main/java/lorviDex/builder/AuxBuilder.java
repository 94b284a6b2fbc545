/*
 * Builds a bare channel for a send strip named "FxSnd nn". build resolves the profile, creates a
 * PlainChannel with a fixed slot and a name-only config, then calls advance. Every other create
 * method returns null, so this channel gets no preamp, strip, gate, dynamics, EQ, delay, group or
 * enabled property. ChannelControl holds a single instance as its aux field.
 */
package lorviDex.builder;

import lorviDex.siaddress.SiAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.device.DeviceBinding;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.util3.Formats;
import lorviDex.parameter.ChannelParams;
import lorviDex.plain.PlainChannel;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.channel2.ChannelStrip;
import lorviDex.synth.SynthCore;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class AuxBuilder extends DeviceBinding<SynthCore, SiAddressMap> {

	AuxBuilder(ChannelControl context) {
		super(context);
	}

	@Override
	public final Channel build() {
		// Resolved anew on every build, so each channel uses the profile that is current at that
		// call.
		profile = resolveProfile();
		PlainChannel ch;
		ch = new PlainChannel();
		// The slot is set here as -1 rather than through createSlot, which returns null in this
		// class.
		ch.slot = new ChannelSlot(-1);
		ch.config = createConfig();
		// Called last, after createConfig has already read groupIndex for the label.
		advance();
		return ch;
	}

	@Override
	public final ConfigData createConfig() {
		// The config keeps this builder as its owner.
		FxSendConfig config = new FxSendConfig(this);
		// Label shows groupIndex plus one with two digits, so groupIndex 0 gives "FxSnd 01".
		config.nameField = new WrappedProperty<>(BaseProperty.createString(""), "FxSnd " + Formats.twoDigits(groupIndex + 1));
		return config;
	}

	@Override
	public final PreampData createPreamp() {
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
	public final GraphicEq createGraphicEq() {
		return null;
	}

	@Override
	public final DelayData createDelay() {
		return null;
	}

	@Override
	public final GroupData createGroup() {
		return null;
	}

	@Override
	public final ChannelSlot createSlot() {
		return null;
	}

	@Override
	public final Channel createChannel() {
		return null;
	}

	@Override
	public final Property<Boolean> createEnabled() {
		return null;
	}
}
