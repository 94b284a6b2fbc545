/*
 * Shows a graphic EQ as one master slider followed by ten band sliders. All eleven sliders are
 * created once in the constructor and bound in buildControls. showOff rebuilds the layout tree on
 * every call and gives it this control's bounds.
 */
package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.GraphicEq;
import lorviDex.fader.VerticalSlider;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.mn.Layout;
import lorviDex.widgets.Divider;

public final class GridSink extends BaseControl {
    private final VerticalSlider header;            //Graphic EQ master gain
    private final VerticalSlider[] cells;           //Graphic EQ band sliders
    public GridSink(ActivityNavigator navigator) {
        super(navigator);

        header = new VerticalSlider(navigator);
        addChild(header);
        // Fixed at ten cells, so buildControls reads bandGains[0] to bandGains[9]; a GraphicEq
        // with fewer bands throws ArrayIndexOutOfBoundsException.
        cells = new VerticalSlider[10];

        for (int index = 0; index < cells.length; index++) {
            cells[index] = new VerticalSlider(navigator);
            addChild(cells[index]);
        }
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        GraphicEq eq7 = (GraphicEq) filter;

        header.bindSource(eq7.masterGain);
        for (int index = 0; index < cells.length; index++) {
            cells[index].bindSource(eq7.bandGains[index]);
        }
    }

    @Override
    public final void showOff() {
        // A new SpreadLayout, Divider and AlignLayout are made on every call. Children are added
        // in display order: the header first, then the divider, then cells 0 to 9.
        LinearLayout layout = new SpreadLayout(0, Layout.unit * 3.0F);

        layout.addChild(header);
        layout.addChild(new Divider(navigator));
        for (VerticalSlider cell : cells) layout.addChild(cell);
        new AlignLayout(layout.asLayout()).asLayout().onBounds(x, y, width, height);
    }
}
