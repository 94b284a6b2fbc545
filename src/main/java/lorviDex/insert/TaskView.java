package lorviDex.insert;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.signaltap.SignalTapBase;

/**
 * Signal tap strip of the effect rack's consoles; a strip group binds it to one send at a time.
 */
public final class TaskView extends SignalTapBase {

    public TaskView(ActivityNavigator navigator, MixerBase<?> mixer, MixerSettings settings) {
        super(navigator, mixer, settings);
    }
}
