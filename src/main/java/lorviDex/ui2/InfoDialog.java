package lorviDex.ui2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;

/**
 * Panel showing a block of information text, wrapped and shrunk to fit.
 */
public final class InfoDialog extends TitledPanel {
    private final Label infoLabel;

    public InfoDialog(ActivityNavigator navigator, String info) {
        super(navigator);
        this.infoLabel = new Label(navigator, info, 1, 3);
        setTitle("Info");
        addChild(this.infoLabel);
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        this.infoLabel.onBounds(x, y, width, height);
    }
}
