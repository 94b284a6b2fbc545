/*
 * BaseStrip variant whose createMonitor returns null; everything else is as in BaseStrip.
 */
package lorviDex.console;

import lorviDex.channel11.Module;
import lorviDex.delay.TimingOptions;

public final class ReadOnlyStrip extends BaseStrip {
    public ReadOnlyStrip(Module module) {
        super(module);
    }

    @Override
    public final TimingOptions createMonitor() {
        return null;
    }
}
