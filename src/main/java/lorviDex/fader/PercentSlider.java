/*
 * Horizontal fader with a percentage label at its bottom that doubles as a busy indicator. While
 * checked, the label is hidden and each draw advances an animation that sweeps a 0.2-wide band
 * across the fader; setPercent instead shows a fixed value and its rounded text.
 */
package lorviDex.fader;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public final class PercentSlider extends SimpleContainer {
    private final FaderBase knobLayer = new FaderBase(navigator, new FaderBase.HorizontalLayout());
    private final Label percentLabel = new Label(navigator, "", 1, 0);

    private boolean checked;
    private boolean reversing;
    private float phase;

    public PercentSlider(ActivityNavigator navigator) {
        super(navigator);
        addChild(knobLayer);
        addChild(percentLabel);
        position.width = knobLayer.getPreferredSize().width;
        position.height = knobLayer.getPreferredSize().height;
    }

    /**
     * Unchecking shows the label again and resets the band to (0, 0); phase is kept, so the next
     * check resumes from where it stopped.
     */
    public final void setChecked(boolean yes) {
        this.checked = yes;
        percentLabel.setVisible(!yes);
        if(!yes) {
            knobLayer.updateDrag(0, 0);
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Phase moves 0.01 per frame from 0 up to 1.2 and back down; the band is (phase - 0.2,
        // phase) clamped to 0..1, e.g. phase 0.1 gives (0, 0.1) and phase 1.1 gives (0.9, 1).
        if(checked) {
            if(reversing) {
                phase -= 0.01f;
                if(phase < 0) {
                    reversing = false;
                }
            } else {
                phase += 0.01f;
                if(phase >= 1.2f) {
                    reversing = true;
                }
            }

            knobLayer.updateDrag(BaseConverter.clamp01(phase - 0.2f),
                                 BaseConverter.clamp01(phase));
        }
    }

    @Override
    public final ScrollableView createTarget() {
        ConstraintLayout layout = new ConstraintLayout(0);
        layout.center = knobLayer;
        if(percentLabel.visible) {
            layout.setBottom(percentLabel);
        }

        return layout.asLayout();
    }

    public final void setPercent(float value) {
        percentLabel.setText(Math.round(value * 100) + "%");

        knobLayer.setValue(value);
    }
}
