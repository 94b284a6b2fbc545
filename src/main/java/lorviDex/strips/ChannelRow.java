package lorviDex.strips;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of eight dashboard strips side by side.
 */
public final class ChannelRow extends SimpleContainer {
    public final List<StripView> strips = new ArrayList<>();

    public ChannelRow(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator);
        position.height = Layout.rowHeight * 12;
        for (int i = 0; i < 8; ++i) {
            StripView strip = new StripView(navigator, mixer);
            strips.add(strip);
            addChild(strip);
        }
    }

    /**
     * A tap on a strip's name button reports that strip's channel index.
     */
    public void bindClick(ClickListener listener) {
        for (StripView strip : strips) {
            strip.controls.name.clickListener = listener;
        }
    }

    @Override
    public void showOff() {
        float stripWidth = width / strips.size();
        for (int i = 0; i < strips.size(); ++i) {
            strips.get(i).onBounds(x + i * stripWidth, y, stripWidth, height);
        }
    }
}
