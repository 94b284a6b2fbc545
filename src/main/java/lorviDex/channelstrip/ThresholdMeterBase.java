/*
 * Gives the threshold strip elements a common base: a fixed control-size height and a factory for
 * a SwitchFader styled with the mixer slider settings, which subclasses wrap in their own
 * instances.
 */
package lorviDex.channelstrip;

import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.SwitchFader;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;

abstract class ThresholdMeterBase extends StripBase<SwitchFader> {

    public ThresholdMeterBase(String id, String label) {
        super(id, label);
        height = Layout.controlSize / Layout.baseSize;
    }

    /**
     * Builds a new, separately styled fader on each call, so every strip gets its own widget.
     */
    protected static SwitchFader createThresholdMeter(ActivityNavigator page, MixerSettings settings) {
        SwitchFader model = new SwitchFader(page);
        model.setLayoutStyle(settings.mixerSliderSettings);

        return model;
    }
}
