/*
 * Model entry for the "Si" family. It creates the network session, resolves firmware and product
 * names to device modules, parses version strings, and lists the mix options and labels.
 * findFirmwares folds numbered product names onto three base names, then returns one module for a
 * known name or an empty array.
 */
package lorviDex.siplugin;

import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.devices.UnsupportedModelException;
import lorviDex.lb.CompressorType;
import lorviDex.mixer.MixerBase;
import lorviDex.channel11.HostEntry;
import lorviDex.channel11.Module;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.link2.MixerSession;
import lorviDex.mode.FollowSoloMode;
import lorviDex.siimpact.provider.ImpactDeviceDefinition;
import lorviDex.siperformer.provider.PerformerDeviceDefinition;
import lorviDex.siexp2net.SessionFactory;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class SiPluginFactory extends MixerModel {

	public SiPluginFactory() {
		super("Si");
	}

	@Override
	public final NetworkInterfaceBase createPort(ConfigGroup opt) {
		MixerSession port = new SessionFactory(opt);

		// With a null config the session keeps its own buffer setting. Otherwise the "hiqnetAddr"
		// entry, defaulting to 1337, is passed to setBufferSize.
		if(opt != null) port.setBufferSize(opt.getInt("hiqnetAddr", 1337));

		return port;
	}


	@Override
	public final MixerBase findFirmware(HostEntry hostSW) throws UnsupportedModelException {
		MixerBase div = findModel(hostSW.id);

		// The exception message is the host id in single quotes.
		if(div == null) throw new UnsupportedModelException("'"+hostSW.id+"'");

		return div;
	}

	@Override
	public final Version parseVersion(String string) {
		// Every "V" is removed, so "V1.2" becomes "1.2" before it is passed to
		// NumericVersion.parse with 5.
		string = string.replace("V", "");
		return NumericVersion.parse(string, 5);
	}

	@Override
	public final KeyedValue[] getOptions() {
		// Labels count from 1 while values count from 0, so "Mix 14" has the value 13.
		return new KeyedValue[] {
				KeyedValue.of("Mix 1", 0),
				KeyedValue.of("Mix 2", 1),
				KeyedValue.of("Mix 3", 2),
				KeyedValue.of("Mix 4", 3),
				KeyedValue.of("Mix 5", 4),
				KeyedValue.of("Mix 6", 5),
				KeyedValue.of("Mix 7", 6),
				KeyedValue.of("Mix 8", 7),
				KeyedValue.of("Mix 9", 8),
				KeyedValue.of("Mix 10", 9),
				KeyedValue.of("Mix 11", 10),
				KeyedValue.of("Mix 12", 11),
				KeyedValue.of("Mix 13", 12),
				KeyedValue.of("Mix 14", 13),
		};
	}

	@Override
	public final CompressorType getCapabilities() {
		return new FollowSoloMode();
	}

	@Override
	public final Module[] findFirmwares(String productName) {
		// A null productName throws here, since equals is called on it. "Si Impact 2.0" joins the
		// Performer group, while "Si Impact 2" becomes "Si Impact".
		if(productName.equals("Si Expression 1") || productName.equals("Si Expression 2") || productName.equals("Si Expression 3")) {
			productName = "Si Expression";
		}
		else if(productName.equals("Si Performer 1") || productName.equals("Si Performer 2") || productName.equals("Si Performer 3") || productName.equals("Si Impact 2.0")) {
			productName = "Si Performer";
		}
		else if(productName.equals("Si Impact 2")) {
			productName = "Si Impact";
		}

		if("Si Expression".equals(productName)) return new Module[] {new SiExpressionDescriptor(delegate)};
		// "Si Impact V2.0", one of the labels, is not renamed above and is matched here to the
		// Performer definition.
		if("Si Performer".equals(productName) || "Si Impact V2.0".equals(productName)) return new Module[] {new PerformerDeviceDefinition(delegate)};
		if("Si Impact".equals(productName)) return new Module[] {new ImpactDeviceDefinition(delegate)};

		// Unknown names give an empty array rather than null.
		return new Module[] {};
	}

	@Override
	public final int getModelId() {
		return 3;
	}

	@Override
	public final String[] getLabels() {
		return new String[] {
			"Si Performer",
			"Si Expression",
			"Si Impact",
			"Si Impact V2.0"
		};
	}

	@Override
	public final String getModelName() {
		return "siperf1";
	}

}
