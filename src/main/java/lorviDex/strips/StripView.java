package lorviDex.strips;

import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.RotaryKnob;
import lorviDex.label.Label;
import lorviDex.mixer.MixerBase;
import lorviDex.widget.SimpleContainer;

/**
 * One dashboard strip: controls on top, then the fader level text, and the fader beside its meter.
 */
public final class StripView extends SimpleContainer {
    public final StripControls controls;
    public final Label level;
    public final RotaryKnob fader;
    public final TickScale meter;

    public StripView(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator);
        controls = new StripControls(navigator);
        level = new Label(navigator, "");
        fader = new RotaryKnob(navigator);
        meter = new TickScale(navigator, mixer);
        addChild(controls);
        addChild(level);
        addChild(fader);
        addChild(meter);
    }

    @Override
    public void showOff() {
        float controlsHeight = height * 0.4f;
        float levelHeight = height * 0.05f;
        float faderTop = y + controlsHeight + levelHeight;
        float faderHeight = height - controlsHeight - levelHeight;
        float meterWidth = width * 0.2f;
        controls.onBounds(x, y, width, controlsHeight);
        level.onBounds(x, y + controlsHeight, width, levelHeight);
        fader.onBounds(x, faderTop, width - meterWidth, faderHeight);
        meter.onBounds(x + width - meterWidth, faderTop, meterWidth, faderHeight);
    }
}
