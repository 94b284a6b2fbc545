/*
 * Maps a stored type key to a new widget config and binds it to the factory's host context.
 */
package lorviDex.widgets2;

import lorviDex.context.Context2;
import lorviDex.controls3.BackgroundConfig;
import lorviDex.controls3.ButtonConfig;
import lorviDex.controls3.ChannelSplitConfig;
import lorviDex.controls3.ChannelStripConfig;
import lorviDex.controls3.KnobConfig;
import lorviDex.controls3.LabelConfig;
import lorviDex.controls3.LayerBarConfig;
import lorviDex.controls3.MeterBarConfig;
import lorviDex.controls3.MixerConfig;
import lorviDex.controls3.SliderConfig;
import lorviDex.controls3.SofBarConfig;
import lorviDex.controls3.SofButtonListConfig;

public final class WidgetFactory {

    private final Context2 host;

    public WidgetFactory(final Context2 c) {
        host = c;
    }

    /**
     * Unknown keys return null before any host binding, and a null key throws NullPointerException
     * from the string switch. Each known widget goes through setHost, which subscribes it to the
     * host toggle so that isVisible can work.
     */
    public final Widget<?> create(final String t) {
        final Widget<?> n;
        switch (t) {
            case "knb" -> n = new KnobConfig();
            case "slider" -> n = new SliderConfig();
            case "chStrip" -> n = new ChannelStripConfig();
            case "meterbar" -> n = new MeterBarConfig();
            case "chSplit" -> n = new ChannelSplitConfig();
            case "layerBar" -> n = new LayerBarConfig();
            case "sofButtonList" -> n = new SofButtonListConfig();
            case "mixer" -> n = new MixerConfig();
            case "sofBar" -> n = new SofBarConfig();
            case "lbl" -> n = new LabelConfig();
            case "btn" -> n = new ButtonConfig();
            case "bg" -> n = new BackgroundConfig();
            default -> {
                return null;
            }
        }
        n.setHost(host);
        return n;
    }
}
