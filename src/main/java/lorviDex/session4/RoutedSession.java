/*
 * Session variant that returns ExtendedChannelFactory as its config reader and resolves routing
 * indices with its own rule where mix and matrix sends overlap.
 */
package lorviDex.session4;

import lorviDex.channel2.Send;
import lorviDex.channel.Channel;
import lorviDex.channeltypes.ExtendedChannelFactory;
import lorviDex.channel11.Module;
import lorviDex.builder2.ChannelProvider;
import lorviDex.layout.WingLayout;
import lorviDex.mixer4.ChannelStrip;
import lorviDex.scope.ScopeSelection;
import lorviDex.binding3.ChannelState;

public class RoutedSession extends SessionBase {
    public RoutedSession(Module module) {
        super(module);
    }

    @Override
    public final ChannelProvider createConfigReader(ScopeSelection selectionScope) {
        return new ExtendedChannelFactory(this, selectionScope);
    }

    /**
     * Indices run mixes, then matrices, then mains, and -1 is the strip itself. Unlike
     * SessionBase, main sends are reached whatever the processor flags are. When both armed and
     * muted are set, only the lower half of the mixes resolve: with 16 mixes, index 7 reads
     * sends[7] and index 8 is empty.
     */
    @Override
    public final ChannelState createChannelRouting(Channel channel, int index) {
        lorviDex.channel2.ChannelStrip strip = channel.strip;
        if (strip.processor == null) {
            return ChannelState.createEmpty();
        }
        if (index == -1) {
            return new ChannelState(strip, strip.fader, strip.enabled, strip.pan, null);
        }
        boolean hasAuxSends = strip.processor.armed;
        boolean hasSends = strip.processor.muted;
        // With 16 mixes and 8 matrices, index 20 is matrix 4 and index 26 is main 2.
        if (index >= ((WingLayout) this.model).mixes.count) {
            int matrix = index - ((WingLayout) this.model).mixes.count;
            if (matrix < ((WingLayout) this.model).matrices.count) {
                if (!hasSends) {
                    return ChannelState.createEmpty();
                }
                Send routeSlot = strip.sends[matrix];
                return new ChannelState(routeSlot, routeSlot.level, routeSlot.enabled, routeSlot.pan, routeSlot);
            }
            int main = matrix - ((WingLayout) this.model).matrices.count;
            // This comparison is inclusive, so main is also bounded by sends2.length below.
            if (main <= ((WingLayout) this.model).mains.count) {
                // Only this package's ChannelStrip has sends2; any other strip type gives an empty
                // state.
                if (strip instanceof ChannelStrip) {
                    ChannelStrip channelStrip = (ChannelStrip) strip;
                    if (main < channelStrip.sends2.length) {
                        Send aux = channelStrip.sends2[main];
                        return new ChannelState(aux, aux.level, aux.enabled, aux.pan, aux);
                    }
                }
                return ChannelState.createEmpty();
            }
            return ChannelState.createEmpty();
        } else if (hasAuxSends && hasSends && index >= ((WingLayout) this.model).mixes.count / 2) {
            return ChannelState.createEmpty();
        } else {
            // Mix sends need armed; with muted alone they give empty states.
            if (!hasAuxSends) {
                return ChannelState.createEmpty();
            }
            Send aux2 = strip.sends[index];
            return new ChannelState(aux2, aux2.level, aux2.enabled, aux2.pan, aux2);
        }
    }
}
