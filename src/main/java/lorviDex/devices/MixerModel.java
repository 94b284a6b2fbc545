/*
 * Base for the concrete mixer families, holding a display name and a delegate MixerDevice that
 * starts as the object itself. allBrands builds a new catalogue of eight models under three brands
 * on every call. selectFirmware walks the candidate modules and returns the first that accepts the
 * target version exactly or lists no versions. Otherwise it remembers the latest module that
 * failed in each way and raises one exception for all of them.
 */
package lorviDex.devices;

import lorviDex.channel11.Module;
import lorviDex.fillview.FillView;
import lorviDex.sqmixer.SqMixerFactory;
import lorviDex.gld.GldFactory;
import lorviDex.xairmodels.XAirFamily;
import lorviDex.x32.X32Device;
import lorviDex.siplugin.SiPluginFactory;
import lorviDex.soundcraft.ViDeviceProvider;
import lorviDex.version.Version;
import lorviDex.wing2.WingDriver;

public abstract class MixerModel implements MixerDevice {
    public final String name;
    /**
     * Starts as this instance, and setDelegate replaces it.
     */
    protected MixerDevice delegate = this;

    public MixerModel(String name) {
        this.name = name;
    }

    /**
     * Each call constructs new model objects, so separate callers never get the same instances.
     */
    public static BrandList allBrands() {
        return new BrandList(new Brand[]{new Brand("Music Tribe", new MixerModel[]{new X32Device(), new XAirFamily(), new WingDriver()}), new Brand("Allen&Heath", new MixerModel[]{new FillView(), new GldFactory(), new SqMixerFactory()}), new Brand("Soundcraft", new MixerModel[]{new SiPluginFactory(), new ViDeviceProvider()})});
    }

    @Override
    public final String getName() {
        return name;
    }

    public final void setDelegate(MixerDevice delegate) {
        this.delegate = delegate;
    }

    // Picks the module whose versions match the target; otherwise reports why none fits.
    public static Module selectFirmware(Module[] modules, Version targetVersion) throws FirmwareNotSupportedException, FirmwareTooNewException, FirmwareTooOldException {
        int compareResult;
        Module incompatibleModule = null;
        Module tooOldModule = null;
        Module tooNewModule = null;

        for (Module module : modules) {
            try {
                Version[] versions = module.getInputs();
                // compareResult keeps the sign of the first version's comparison with the target,
                // and 0 means no version has been compared yet.
                compareResult = 0;

                for (Version version : versions) {
                    int currentComparison = version.compareTo(targetVersion);

                    if (currentComparison == 0) {
                        return module;
                    }

                    // A later version comparing differently from the first means the module's
                    // versions lie on both sides of the target without matching it, e.g. one below
                    // and one above, so the module counts as unsupported.
                    if (compareResult == 0) {
                        compareResult = currentComparison;
                    } else if (compareResult != currentComparison) {
                        throw new FirmwareNotSupportedException(module);
                    }
                }

                if (compareResult == 1) {
                    throw new FirmwareTooNewException();
                }

                if (compareResult == -1) {
                    throw new FirmwareTooOldException();
                }

                // Reached when the module lists no versions, or when compareTo gives a value other
                // than -1, 0 or 1.
                return module;
            } catch (FirmwareNotSupportedException e) {
                // Each catch records the latest failing module of its kind, so the loop goes on to
                // try the remaining modules.
                incompatibleModule = module;
            } catch (FirmwareTooOldException e) {
                tooOldModule = module;
            } catch (FirmwareTooNewException e) {
                tooNewModule = module;
            }
        }

        // An unsupported module takes precedence over the others. With only too-old or only
        // too-new modules, the matching exception is raised.
        if (incompatibleModule != null) {
            throw new FirmwareNotSupportedException(incompatibleModule);
        } else if (tooOldModule != null && tooNewModule == null) {
            throw new FirmwareTooOldException();
        } else if (tooOldModule == null && tooNewModule != null) {
            throw new FirmwareTooNewException();
        } else if (tooNewModule == null) {
            throw new FirmwareTooNewException();
        } else {
            // With both kinds present, the too-new module's last version and the too-old module's
            // first version are compared with the target through differenceFrom.
            Version[] newVersions = tooNewModule.getInputs();
            Version newVersion = newVersions[newVersions.length - 1];
            Version olderVersion = tooOldModule.getInputs()[0];
            int[] newComponents = newVersion.differenceFrom(targetVersion);
            int[] olderComponents = olderVersion.differenceFrom(targetVersion);

            // At the first component where the two differences disagree, the smaller older
            // difference blames the too-old module and the larger one blames the too-new module.
            // For example, older {0,2,0} against newer {0,3,0} blames the too-old module at index
            // 1. If every component ties, the too-old module is blamed. The older array must be at
            // least as long as the newer one.
            for (int i = 0; i < newComponents.length; i++) {
                compareResult = olderComponents[i];
                int newComponent = newComponents[i];
                if (compareResult != newComponent) {
                    if (compareResult < newComponent) {
                        throw new FirmwareNotSupportedException(tooOldModule);
                    }

                    throw new FirmwareNotSupportedException(tooNewModule);
                }
            }

            throw new FirmwareNotSupportedException(tooOldModule);
        }
    }
}
