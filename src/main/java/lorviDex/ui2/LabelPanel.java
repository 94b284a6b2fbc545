/*
 * Shows a caption above a percent slider, in a panel 70% as wide as the space given and 1.5 cells
 * tall. The setters pass the value, the checked state and the caption straight to the child
 * widgets. layoutContent puts the caption at the top of a constraint layout and the slider in its
 * centre.
 */
package lorviDex.ui2;

import lorviDex.fader.PercentSlider;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;

public class LabelPanel extends TitledPanel {
    protected final PercentSlider valueControl = new PercentSlider(navigator);
    protected final Label captionLabel = new Label(navigator, "", 1, 2);

    public LabelPanel(ActivityNavigator navigator) {
        super(navigator);
        addChild(this.valueControl);
        addChild(this.captionLabel);
    }

    public final void setValue(float value) {
        this.valueControl.setPercent(value);
    }

    public final void setChecked(boolean checked) {
        this.valueControl.setChecked(checked);
    }

    public final void setCaption(String caption) {
        this.captionLabel.setText(caption);
    }

    @Override
    protected final float computeWidth(float availableWidth, float availableHeight) {
        // computeWidth is final, so subclasses may change the height but not this width rule.
        return 0.7f * availableWidth;
    }

    @Override
    protected float computeHeight(float availableHeight) {
        return Layout.cellHeight * 1.5f;
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        ConstraintLayout constraintLayout = new ConstraintLayout(0.0f);
        constraintLayout.setTop(this.captionLabel);
        constraintLayout.center = this.valueControl;
        constraintLayout.onBounds(x, y, width, height);
    }
}
