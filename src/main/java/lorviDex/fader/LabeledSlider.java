/*
 * Knob with an extra text label laid out next to it; when bound to no value source it draws only
 * its labels and title instead of the whole knob.
 */
package lorviDex.fader;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.property.Property;

public final class LabeledSlider extends RotaryKnob {

    private final Label labelText = new Label(navigator, "", 0, 3);
    private boolean noSource = false;

    public LabeledSlider(ActivityNavigator parent) {
        super(parent);
    }

    public final void bindLabel(Property<String> source) {
        labelText.bindText(source);
    }

    /**
     * Records whether the source is null before binding, so draw can choose the reduced drawing.
     */
    @Override
    public final void bindValue(Property<Float> source) {
        noSource = (source == null);
        super.bindValue(source);
    }

    @Override
    public final void dispose() {
        super.dispose();
        labelText.dispose();
    }

    /**
     * Offsets the text label by one baseline from y and makes it 1.5 baselines tall; e.g. baseline
     * 12 gives y + 12 and height 18.
     */
    @Override
    public final void showOff() {
        super.showOff();
        float h = labelView.baseline;
        labelText.onBounds(x, y + h, width, 1.5f * h);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
        if(noSource) {
            labelView.draw(batch, alpha);
            labelText.draw(batch, alpha);

            titleView.draw(batch, alpha);
        } else {
            labelText.draw(batch, alpha);
            super.draw(batch, alpha);
        }
    }
}
