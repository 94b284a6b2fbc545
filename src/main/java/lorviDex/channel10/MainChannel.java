/*
 * Main output binding. It is a MixChannel with channel field 4, a MatrixChannel editor without
 * send targets and fixed Main labels. Its label is a plain TypedChannel, which skips the stereo
 * link that MixChannel sets up. createSettings returns null, so bind attaches null routing.
 */
package lorviDex.channel10;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel2.ChannelStrip;
import lorviDex.rows.SelectionRow;
import lorviDex.consolechannels.BusRouting;
import lorviDex.consolechannels.MixChannelBase;
import lorviDex.consolechannels.TypedChannel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class MainChannel extends MixChannel {
    public MainChannel(ChannelSetBuilder<SelectionRow> parent) {
        super(parent);
        // Runs after the BusChannel and MixChannel constructors, so 4 replaces their 0 and 2.
        channel = 4;
    }

    @Override
    public final ChannelStrip createEditor() {
        return new MixChannelBase.MatrixChannel(this);
    }

    @Override
    public final ConfigData createLabel() {
        // Number 0 gives Main L and 1 gives Main R. Any other number, including a negative one,
        // gives Main C.
        String name = number == 0 ? "Main L"
                : number == 1 ? "Main R"
                : "Main C";
        return new TypedChannel(this, name);
    }

    @Override
    protected final BusRouting createSettings() {
        return null;
    }
}
