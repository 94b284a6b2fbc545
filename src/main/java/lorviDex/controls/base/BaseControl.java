/*
 * Abstract container for channel controls that also listens for toggles; subclasses build their
 * widgets in buildControls from a PeqControl, a Channel and a MixerBase root.
 */
package lorviDex.controls.base;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ToggleListener;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.widget.SimpleContainer;

public abstract class BaseControl extends SimpleContainer implements ToggleListener {

    public BaseControl(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
    }

    public abstract void buildControls(final PeqControl global, final Channel data, final MixerBase<?> root);

    /**
     * Final and empty, so every subclass ignores toggle notifications.
     */
    @Override
    public final void onToggled(boolean state) {

    }
}
