/*
 * Describes a mixer family: how to find its firmware modules by model name, parse a version
 * string, build a network port from a config group, and report its id, labels, options and
 * capabilities. Both default lookups go through findFirmwares. findFirmware then narrows the
 * result with parseVersion and MixerModel.selectFirmware. findModel takes the last module without
 * any version check.
 */
package lorviDex.devices;

import lorviDex.channel11.HostEntry;
import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.lb.CompressorType;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.mixer.MixerBase;
import lorviDex.util3.KeyedValue;
import lorviDex.version.Version;

public interface MixerDevice {
    String getName();

    /**
     * Returns null when no module matches the host id. Otherwise the host title is parsed as the
     * version, and selectFirmware either returns a module or throws.
     */
    default MixerBase findFirmware(HostEntry hostEntry) throws FirmwareNotSupportedException, FirmwareTooNewException, FirmwareTooOldException, UnsupportedModelException {
        Module[] firmwares = findFirmwares(hostEntry.id);
        if (firmwares.length == 0) {
            return null;
        } else {
            Version version = parseVersion(hostEntry.title);
            Module selectedFirmware = MixerModel.selectFirmware(firmwares, version);
            return selectedFirmware.getDescriptor();
        }
    }

    default MixerBase findModel(String name) {
        Module[] firmwares = findFirmwares(name);
        if (firmwares.length == 0) {
            return null;
        } else {
            // The last module is used, so the order findFirmwares returns decides which one wins.
            Module selectedFirmware = firmwares[firmwares.length - 1];
            return selectedFirmware.getDescriptor();
        }
    }

    Module[] findFirmwares(String modelName);

    NetworkInterfaceBase createPort(ConfigGroup config);

    Version parseVersion(String versionString);

    int getModelId();

    String[] getLabels();

    KeyedValue<String>[] getOptions();

    CompressorType getCapabilities();

    String getModelName();
}
