/*
 * Panel of value sliders, one per equalizer band, with a BandSliders label strip bound to the
 * mixer's monitor. setData binds the labels first and then rebinds or rebuilds the rows through
 * UpdateTask. UpdateTask works through the attachChild and removeChild hooks, which subclasses can
 * send elsewhere. showOff spreads the rows across the panel and gives the labels the remaining
 * width.
 */
package lorviDex.channel14;

import lorviDex.analyzer.BandSliders;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.GraphicEqParams;
import lorviDex.fader.ValueSlider;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public class ItemListPanel extends SimpleContainer {
    public final BandSliders labels;
    protected ValueSlider[] rows = new ValueSlider[0];

    public ItemListPanel(ActivityNavigator navigator) {
        super(navigator);
        this.labels = new BandSliders(navigator);
    }

    public final void loadData(GraphicEqParams params) {
        // UpdateTask replaces rows and children, so all row changes go through it.
        new UpdateTask(this, params).postAndWait();
    }

    protected void attachChild(Component child) {
        super.addChild(child);
    }

    protected void removeChild(Component child) {
        this.children.remove(child);
    }

    public final void setData(GraphicEqParams params, MixerBase<?> mixer, MixerSettings settings) {
        this.labels.bindCurve(mixer.monitor, settings);

        this.loadData(params);

        visible = true;
    }

    @Override
    public void showOff() {
        // With no rows there is nothing to lay out, and rows[0] below would fail.
        if (this.rows.length == 0) return;

        LinearLayout layout;
        layout = new SpreadLayout(2, 0.0f);
        layout.crossAlign = 1;

        for (ValueSlider row : this.rows) {
            layout.addChild(row);
        }

        layout.asLayout().onBounds(x, y, width, height);

        float rowWidth = this.rows[0].width;
        // Labels take the panel width minus the width the spread layout gave one row.
        this.labels.onBounds(x, y, width - rowWidth, height);
    }
}
