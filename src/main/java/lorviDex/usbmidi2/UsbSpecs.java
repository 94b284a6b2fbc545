/*
 * Holds the filter set that decides which USB devices are treated as MIDI candidates.
 * MidiDriverFactory.setLatency chooses which subclass fills the process-wide instance, and each
 * device rescan reads it. The registry variant is the default list with three class-wide entries
 * appended.
 */
package lorviDex.usbmidi2;

import java.util.ArrayList;
import java.util.List;

public abstract class UsbSpecs {
    /**
     * Starts null, and in the code here only setLatency assigns it, so it has to be set before a
     * rescan calls getFilters.
     */
    public static UsbSpecs instance;

    public abstract List<UsbConnectionSpec> getFilters();

    public static final class UsbSpecRegistry extends DefaultFilters {
        /**
         * see {@link android.hardware.usb.UsbConstants}
         */
        @Override
        public final List<UsbConnectionSpec> getFilters() {
            // The parent builds a new list on each call, so appending to it changes nothing
            // shared. The result holds the nine default specs followed by these three.
            List<UsbConnectionSpec> super_specs = super.getFilters();
            super_specs.add(new UsbConnectionSpec(-1, 0, -1)); // class defined per interface
            super_specs.add(new UsbConnectionSpec(-1, 239, -1)); // miscellaneous
            super_specs.add(new UsbConnectionSpec(-1, 255, -1)); // vendor specific

            return super_specs;
        }
    }

    public static class DefaultFilters extends UsbSpecs {
        /**
         * Returns a new list of nine specs on each call: one class and subclass pair, plus eight
         * vendor IDs with class and subclass left open.
         */
        @Override
        public List<UsbConnectionSpec> getFilters() {
            // Looks for an Audio device and
            // looks for a MIDI Streaming AudioInterface
            List<UsbConnectionSpec> specs = new ArrayList<>();

            specs.add(new UsbConnectionSpec(-1, 1, 3));

            // vendor specific
            specs.add(new UsbConnectionSpec(1177, -1, -1));
            specs.add(new UsbConnectionSpec(1410, -1, -1));
            specs.add(new UsbConnectionSpec(2045, -1, -1));
            specs.add(new UsbConnectionSpec(5840, -1, -1));
            specs.add(new UsbConnectionSpec(944, -1, -1));
            specs.add(new UsbConnectionSpec(0x258F, -1, -1));
            specs.add(new UsbConnectionSpec(0x041E, -1, -1));
            specs.add(new UsbConnectionSpec(0x09E8, -1, -1));
            return specs;
        }
    }
}
