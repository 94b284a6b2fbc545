package lorviDex.diagram;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.SimpleContainer;

/** A base component acting as a control panel layer within the application. */
public abstract class ControlBase extends SimpleContainer implements DiagramLayer {

    public ControlBase(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public void onToggled(boolean active) {
    }
}
