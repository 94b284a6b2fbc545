/*
 * Supplies the MIDI port sources and the USB filter choice for the driver layer. createPortSources
 * builds the list of sources that receive the caller's listener. setLatency swaps the process-wide
 * USB filter set that the USB watcher reads on each rescan. getDriverInfos lists the labelled
 * values offered for that setting.
 */
package lorviDex.mididriver;

import android.content.Context;
import android.content.pm.PackageManager;

import lorviDex.midimap.DriverProvider;
import lorviDex.midimap.PortListener;
import lorviDex.midimap.PortSource;
import lorviDex.usb.UsbDeviceManager;
import lorviDex.usbmidi2.UsbSpecs;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public final class MidiDriverFactory implements DriverProvider {
    private final Context context;
    private final boolean useDefaultDriver;
    private final boolean useSystemMidiDriver;

    public MidiDriverFactory(Context context) {
        this.context = context;
        this.useDefaultDriver = true;
        this.useSystemMidiDriver = false;
    }

    @Override
    public final List<PortSource> createPortSources(PortListener listener) {
        List<PortSource> portSources = new ArrayList<>();
        // With the flags the constructor fixes, only the USB device manager is added. The platform
        // MIDI source would also need the device to report the MIDI feature.
        if (this.useSystemMidiDriver &&
                this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MIDI))
            portSources.add(new SystemMidiDriver(this.context, listener));
        if (this.useDefaultDriver)
            portSources.add(new UsbDeviceManager(this.context, listener));
        return portSources;
    }

    @Override
    public final void setLatency(int i) {
        // Only 1 picks the default filters. Any other value, such as the labelled 0 or 2, installs
        // the registry, which appends three class-wide specs to the default list.
        if (i == 1) {
            UsbSpecs.instance = new UsbSpecs.DefaultFilters();
        } else {
            UsbSpecs.instance = new UsbSpecs.UsbSpecRegistry();
        }
    }

    @Override
    public final KeyedValue[] getDriverInfos() {
        return new KeyedValue[]{
                KeyedValue.of("Off", 0),
                KeyedValue.of("Regular", 1),
                KeyedValue.of("Adv driver", 2),
        };
    }
}
