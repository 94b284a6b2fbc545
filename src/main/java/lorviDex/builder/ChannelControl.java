/*
 * Hosts the channel builders for one SynthCore and picks a builder for each channel group.
 * createBuilder matches the group against the context's six groups by identity. findProfile builds
 * a fresh SiAddressMap for the page and strip on every call. isLinked always returns false, and
 * ChannelBuilder passes that value to FilterBands.
 */
package lorviDex.builder;

import lorviDex.siaddress.SiAddressMap;
import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.dca.DcaDevice;
import lorviDex.device.DeviceHost;
import lorviDex.profile.Profile;
import lorviDex.scope.ScopeSelection;
import lorviDex.synth.SynthCore;

public class ChannelControl extends DeviceHost<SynthCore> {
	
	public final AuxBuilder aux = new AuxBuilder(this);

	public ChannelControl(SynthCore context, ScopeSelection selection)
	{
		super(context, selection);
	}
	
	public boolean isLinked()
	{
		return false;
	}

	@Override
	public Profile findProfile(int page, int strip) 
	{
		return createStrip(page, strip);
	}
	
	@Override
	public final ChannelBuilder<SynthCore> createBuilder(ChannelGroup selection) {

		// Compared with == rather than equals. A group that is not one of these six objects gets
		// null.
		if (selection == context.inputs)
			return new lorviDex.builder.ChannelBuilder(this);
		if (selection == context.aux)
			return new StereoBuilder(this);
		if (selection == context.mixes)
			return new MixBuilder(this);
		if (selection == context.matrices)
			return new MatrixBuilder(this);
		if (selection == context.mains)
			return new RoutingBuilder(this);
		if (selection == context.dcas)
			return new DcaDevice(this);
		return null;
	}

	public SiAddressMap createStrip(int page, int strip)
	{
		return new SiAddressMap(context, page, strip);
	}
}
