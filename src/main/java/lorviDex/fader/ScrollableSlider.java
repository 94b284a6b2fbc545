/*
 * Slider that lays out its input and output text boxes around the fader, stacked at its two ends
 * when vertical or side by side when horizontal.
 */
package lorviDex.fader;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.palette2.TextColors;

public class ScrollableSlider extends BaseSlider {
    private boolean inverted;

    public ScrollableSlider(ActivityNavigator navigator) {
        super(navigator);
        position.width = -1;
        position.height = Layout.BASE_HEIGHT * 0.72f;
    }

    /**
     * Also runs from the BaseSlider constructor, so inverted is set before the first layout.
     */
    @Override
    public final void setVertical(boolean yes) {
        inverted = yes;
        super.setVertical(yes);

        if (yes) {
            inputBox.setAlign(0);
            outputBox.setAlign(0);
        } else {
            inputBox.setAlign(1);
            outputBox.setAlign(2);
        }
    }

    @Override
    public final void setModel(TextColors<Float> colors) {
        super.setModel(colors);
        outputBox.setTextColor(colors.fourth);
        inputBox.setTextColor(colors.fourth);
    }

    /**
     * Vertical: each box takes a strip of its preferred height at one end and the fader gets the
     * rest, e.g. height 300 with h 20 leaves 260 starting at y + 20. Horizontal: the boxes split
     * the width inside three-UNIT margins and the fader keeps the full bounds.
     */
    @Override
    public final void onBounds(float x, float y, float width, float height) {
        if(inverted) {
            float h = inputBox.getPreferredSize().height;
            inputBox.onBounds(x, y, width, h);
            outputBox.onBounds(x, y + height-h, width, h);
            height -= h * 2;
            y += h;
            super.onBounds(x, y, width, height);
        } else {
            float margin = Layout.UNIT * 3;
            float svW = (width - margin * 2)*0.5f;
            inputBox.onBounds(x + margin, y, svW, height);
            outputBox.onBounds(x + margin + svW, y, svW, height);
            super.onBounds(x, y, width, height);
        }
    }
}
