/*
 * Registers the Vi console family. Reported make names are normalized and mapped to one device
 * module per model group, and a network session is built from configuration. The class also
 * supplies a fixed version, 24 mix options, model labels and capabilities. A host entry is
 * resolved through findModel and rejected with an exception when no descriptor is found.
 */
package lorviDex.soundcraft;

import lorviDex.channel11.HostEntry;
import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.devices.UnsupportedModelException;
import lorviDex.link2.MixerSession;
import lorviDex.lb.CompressorType;
import lorviDex.mode.FollowSoloMode;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.mixer.MixerBase;
import lorviDex.net.SessionFactory;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Soundcraft Vi series model definition
 */
public final
class ViDeviceProvider extends MixerModel {

	/** @noinspection ReuseOfLocalVariable*/
	@Override
	public final @NotNull
	Module[] findFirmwares(String make) {
	// find by model
		if (make.equals("Soundcraft Vi1")) make = "Vi 1";
		else
		if (make.equals("Soundcraft Vi2") || make.equals("Soundcraft Vi4") || make.equals("Soundcraft Vi6") ||
			make.equals("Soundcraft Vi200") || make.equals("Soundcraft Vi400") || make.equals("Soundcraft Vi600")) make = "Vi 4";
		else
		if (make.equals("Soundcraft Vi1000") || make.equals("Soundcraft Vi2000") || make.equals("Soundcraft Vi3000")) make = "Vi 1000";
		else
		if (make.equals("Soundcraft Vi5000") || make.equals("Soundcraft Vi7000")) make = "Vi 5000";

		// After normalization, "Soundcraft Vi3000" becomes "Vi 1000" and yields a Vi1000Device
		// named "Vi 1000". Spaced names such as "Vi 2000" match only when passed in that form.
		// Unmatched names give an empty array rather than null.
		switch (make) {
			case "Vi 1":
				// Vi 1 uses the base ViDevice, whose descriptor is ViDescriptor.
				return new Module[] {new ViDevice(delegate, make)};

			case "Vi 2":
			case "Vi 200":
			case "Vi 4":
			case "Vi 400":
			case "Vi 6":
			case "Vi 600":
				return new Module[] {new Vi4Device(delegate, make)};

			case "Vi 1000":
				return new Module[] {new Vi1000Device(delegate, make)};

			case "Vi 2000":
			case "Vi 3000":
				return new Module[] {new Vi2000Device(delegate, make)};

			case "Vi 5000":
			case "Vi 7000":
				return new Module[] {new Vi5000Device(delegate, make)};

			default:
				return new Module[0];
		}
	}

	@Override
	public final @NotNull NetworkInterfaceBase createPort(final ConfigGroup cfg) {
		// With a null config the session keeps its own default. Otherwise the "hiqnetAddr"
		// integer, or 1337 when that key is absent, is passed to setBufferSize.
		final MixerSession s = new SessionFactory(cfg);
		if (cfg != null) s.setBufferSize(cfg.getInt("hiqnetAddr", 1337));
		return s;
	}

	@Override
	public final @NotNull
	MixerBase findFirmware(final HostEntry info) throws UnsupportedModelException {
		// The id is quoted in the message so that empty or space-padded ids stay visible.
		final MixerBase desc = findModel(info.id);
		if (desc == null) throw new UnsupportedModelException("'" + info.id + "'");
		return desc;
	}

	@Override
	@Contract(pure = true)
	public final @NotNull
	Version parseVersion(final @NotNull String name) {
		// The name is ignored, and every firmware reports version 1.0.0.
		return NumericVersion.of(1, 0, 0);
	}

	/** @noinspection ObjectAllocationInLoop*/
	@Override
	@Contract(pure = true)
	public final KeyedValue<String> @NotNull[] getOptions() {
		final List<KeyedValue<String>> ch = new ArrayList<>();
		// Builds 24 options, "Mix 1" to "Mix 24", with zero-based values 0 to 23.
		for (int i = 1; i<=24; i++) ch.add(KeyedValue.of("Mix "+i, i-1));
		return ch.toArray(new KeyedValue[0]);
	}

	@Override
	@Contract(" -> new")
	public final @NotNull
	CompressorType getCapabilities() {
		return new FollowSoloMode();
	}

	@Override
	@Contract(pure = true)
	public final
	int getModelId() {
		return 8;
	}

	@Override
	@Contract(" -> new")
	public final
	String @NotNull[] getLabels() {
		// Each label matches a case in findFirmwares, so any label passed back there yields a
		// module.
		return new String[]{"Vi 1", "Vi 2", "Vi 4", "Vi 6", "Vi 200", "Vi 400", "Vi 600", "Vi 1000", "Vi 2000", "Vi 3000", "Vi 5000", "Vi 7000"};
	}

	@Override
	@Contract(pure = true)
	public final
	String getModelName() {return "vi";}

	@Contract(pure = true)
	public
	ViDeviceProvider() {
		super("Vi");
	}
}
