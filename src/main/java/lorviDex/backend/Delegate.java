/*
 * Adapts a MixerModel to the MixerDevice interface: every device query is a final method that
 * forwards to the wrapped model, so subclasses cannot change it. Subclasses add only the two
 * factories, createActions and createEngine. The constructor links the two objects both ways, so
 * the model can reach the device that wraps it.
 */
package lorviDex.backend;

import lorviDex.channel11.HostEntry;
import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.copy2.CopyFormat;
import lorviDex.devices.FirmwareNotSupportedException;
import lorviDex.devices.FirmwareTooNewException;
import lorviDex.devices.FirmwareTooOldException;
import lorviDex.devices.MixerDevice;
import lorviDex.devices.MixerModel;
import lorviDex.devices.UnsupportedModelException;
import lorviDex.lb.CompressorType;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.context.Context2;
import lorviDex.mixer.MixerBase;
import lorviDex.openactions.OpenActions;
import lorviDex.runtime.FrameLoop;
import lorviDex.util3.KeyedValue;
import lorviDex.version.Version;

public abstract class Delegate implements MixerDevice {

    /**
     * Public so that subclasses and callers can reach the model directly; DefaultBackend reads its
     * capabilities through this field.
     */
    public final MixerModel delegate;

    /**
     * Registers this object as the model's delegate during construction, before any subclass
     * constructor body has run.
     */
    public Delegate(MixerModel mixerModel) {
        delegate = mixerModel;
        mixerModel.setDelegate(this);
    }

    @Override
    public final int getModelId() {
        return delegate.getModelId();
    }

    @Override
    public final String getName() {
        // Reads the model's name field directly rather than calling a getter.
        return delegate.name;
    }

    @Override
    public final NetworkInterfaceBase createPort(ConfigGroup configGroup) {
        return delegate.createPort(configGroup);
    }

    @Override
    public final MixerBase findFirmware(HostEntry hostEntry) throws FirmwareNotSupportedException, FirmwareTooNewException, FirmwareTooOldException, UnsupportedModelException {
        return delegate.findFirmware(hostEntry);
    }

    @Override
    public final MixerBase findModel(String name) {
        return delegate.findModel(name);
    }

    @Override
    public final Module[] findFirmwares(String model) {
        return delegate.findFirmwares(model);
    }

    @Override
    public final Version parseVersion(String version) {
        return delegate.parseVersion(version);
    }

    @Override
    public final String[] getLabels() {
        return delegate.getLabels();
    }

    @Override
    public final KeyedValue[] getOptions() {
        return delegate.getOptions();
    }

    @Override
    public final CompressorType getCapabilities() {
        return delegate.getCapabilities();
    }

    @Override
    public final String getModelName() {
        return delegate.getModelName();
    }

    /**
     * Supplies the per-context actions; ConnectionSession.createFor returns this result.
     */
    public abstract OpenActions createActions(Context2 context2);

    public abstract CopyFormat createEngine(FrameLoop frameLoop);
}
