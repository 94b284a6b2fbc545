/*
 * Groups two nested BaseControl sinks that differ only in the FilterBandView they wrap: WindowSink
 * uses a ClickableBandView and PaddedSink a SimpleBandView built with 33. Both ignore the filter
 * argument. They feed the view the channel's routing plus the bus's level source, then forward
 * their bounds to it in showOff.
 */
package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.channel14.ClickableBandView;
import lorviDex.channel14.FilterBandView;
import lorviDex.channel14.SimpleBandView;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;

public final class SinkFactory {
public static final class WindowSink extends BaseControl {
    private final FilterBandView renderer;

    public WindowSink(ActivityNavigator navigator) {
        super(navigator);

        renderer = new ClickableBandView(navigator);
        addChild(renderer);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // bus must be non-null because levelSource is read from it, and channel.buildRouting is
        // invoked again on every call.
        renderer.setFilterSettings(channel.buildRouting(), bus.levelSource);
    }

    @Override
    public final void showOff() {
        renderer.onBounds(x, y, width, height);
    }
}

public static final class PaddedSink extends BaseControl {
    private final FilterBandView renderer;

    public PaddedSink(ActivityNavigator navigator) {
        super(navigator);

        renderer = new SimpleBandView(navigator, 33);
        addChild(renderer);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        renderer.setFilterSettings(channel.buildRouting(), bus.levelSource);
    }

    @Override
    public final void showOff() {
        renderer.onBounds(x, y, width, height);
    }
}
}
