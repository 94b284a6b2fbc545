/*
 * Creates nine integer properties under /-show/showfile/show/, each with default 0, and passes
 * each one to targeter.onRemoved as soon as it is created. Nothing here reads or writes them
 * afterwards; they are public for other code to observe.
 */
package lorviDex.show;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class ShowCounts {
    public final Property<Integer> chan16;
    public final Property<Integer> chan32;
    public final Property<Integer> returns;
    public final Property<Integer> buses;
    public final Property<Integer> lrmtxDca;
    public final Property<Integer> inputs;
    public final Property<Integer> mxSends;
    public final Property<Integer> mxBuses;
    public final Property<Integer> console;

    public ShowCounts(final MixerBase<?> host, final ValueListener targeter) {
        String root = "/-show/showfile/show/";

        // targetKey is reassigned before each property, so each block pairs one key with one
        // field; the key for returns is "return", without the s.
        String targetKey = root + "chan16";
        this.chan16 = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(chan16);

        targetKey = root + "chan32";
        this.chan32 = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(chan32);

        targetKey = root + "return";
        this.returns = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(returns);

        targetKey = root + "buses";
        this.buses = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(buses);

        targetKey = root + "lrmtxdca";
        this.lrmtxDca = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(lrmtxDca);

        targetKey = root + "inputs";
        this.inputs = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(inputs);

        targetKey = root + "mxsends";
        this.mxSends = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(mxSends);

        targetKey = root + "mxbuses";
        this.mxBuses = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(mxBuses);

        // The console key follows the same pattern; adding a count means adding a field and a
        // matching create-and-register pair.
        targetKey = root + "console";
        this.console = host.connector.createInteger(targetKey, 0);
        targeter.onRemoved(console);
    }
}
