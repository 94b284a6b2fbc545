/*
 * Channel group bank of the given size, passing a fixed 8 to the superclass. dcaKey and muteKey
 * build keys under ids 1818 and 1816; for example, dcaKey(2, 5) gives "1818/2/5".
 */
package lorviDex.channel5;

import lorviDex.builder2.ChannelBuilder;
import lorviDex.channels2.ChannelGroupBank;

public final class SendRouting extends ChannelGroupBank {
    public SendRouting(ChannelBuilder<?> strip, int size) {
        super(strip, size, 8);
    }

    @Override
    public final String dcaKey(int i, int basePath) {
        return "1818/" + i + "/" + basePath;
    }

    @Override
    public final String muteKey(int i, int basePath) {
        return "1816/" + i + "/" + basePath;
    }
}
