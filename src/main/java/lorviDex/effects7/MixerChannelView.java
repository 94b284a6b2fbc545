/*
 * Binds a VintageReverb module to a SignalFlowPanel. Seven route controls take the reverb
 * parameters, the front and back labels take output and its negation, and showOff gives the panel
 * this view's bounds.
 */
package lorviDex.effects7;

import lorviDex.binding2.NotBinding;
import lorviDex.effects4.VintageReverb;
import lorviDex.layout5.AbstractPanel;
import lorviDex.module.ModuleDescriptor;
import lorviDex.editor.ActivityNavigator;
import lorviDex.model.ChannelState;
import lorviDex.wing.SignalFlowPanel;

public final class MixerChannelView extends AbstractPanel {
    private final SignalFlowPanel channelControls = new SignalFlowPanel(navigator);

    public MixerChannelView(ActivityNavigator n) {
        super(n);
        addChild(channelControls);
    }

    @Override
    public final void bindModule(ModuleDescriptor module, ChannelState refState) {
        VintageReverb fx = ((VintageReverb) module);
        channelControls.routeOne.bindSource(fx.decay);
        channelControls.routeTwo.bindSource(fx.predelay);
        channelControls.routeThree.bindSource(fx.loMulti);
        channelControls.routeFour.bindSource(fx.loCut);
        channelControls.routeFive.bindSource(fx.hiMulti);
        channelControls.routeSix.bindSource(fx.hiCut);
        channelControls.routeSeven.bindSource(fx.modulate);
        channelControls.routeOne.bindSource(fx.decay);
        channelControls.frontLabel.bindState(fx.output);
        // backLabel shows the negation of output, so the front and back labels always show
        // opposite states.
        channelControls.backLabel.bindState(new NotBinding(fx.output));
        channelControls.transformer.bindState(fx.transformer);
        // Passes the panel's input and output buses with refState to layoutPorts, as EqView does
        // with its own ports.
        layoutPorts(channelControls.inputBus, channelControls.outputBus, refState);
    }

    @Override
    public final void showOff() {
        channelControls.onBounds(x, y, width, height);
    }
}
