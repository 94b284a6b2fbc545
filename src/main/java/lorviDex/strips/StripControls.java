package lorviDex.strips;

import lorviDex.channel13.ChannelStrip;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.widget.SimpleContainer;

/**
 * Name button, gain text, mute, solo and pan of one dashboard strip, stacked top to bottom.
 */
public final class StripControls extends SimpleContainer {
    public final ChannelStrip name;
    public final Label color;
    public final CheckBox mute;
    public final CheckBox solo;
    public final ArcWidget pan;

    public StripControls(ActivityNavigator navigator) {
        super(navigator);
        name = new ChannelStrip(navigator);
        color = new Label(navigator, "");
        mute = new CheckBox(navigator, "Mute");
        solo = new CheckBox(navigator, "Solo");
        pan = new ArcWidget(navigator);
        addChild(name);
        addChild(color);
        addChild(mute);
        addChild(solo);
        addChild(pan);
    }

    @Override
    public void showOff() {
        float rowHeight = height / children.size();
        for (int i = 0; i < children.size(); ++i) {
            children.get(i).onBounds(x, y + i * rowHeight, width, rowHeight);
        }
    }
}
