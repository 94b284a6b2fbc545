/*
 * Hosts a FilterSectionPanel whose renderer is taken from the session when this control is
 * constructed. buildControls binds it to a channel using the session's second counter and
 * materials, and showOff gives it this control's bounds.
 */
package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.channel14.FilterSectionPanel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;

public final class MeterSink extends BaseControl {
    public final FilterSectionPanel driver;

    public MeterSink(ActivityNavigator navigator) {
        super(navigator);

        driver = new FilterSectionPanel(navigator, navigator.context.getSession().renderer);
        addChild(driver);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // filter and bus are ignored, so only the channel drives this panel.
        driver.bindChannel(channel, navigator.context.getSession().counters.second, navigator.context.getSession().materials);
    }

    @Override
    public final void showOff() {
        driver.onBounds(x, y, width, height);
    }
}
