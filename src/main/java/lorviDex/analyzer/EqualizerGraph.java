/*
 * Draws the equalizer grid: seven evenly spaced level lines and one line per fixed frequency, with
 * optional frequency and level labels. setResponse stores the converter that places frequencies
 * across the width and fills the level labels from a second converter. showOff computes the plot
 * rectangle (originX, originY, graphWidth, graphHeight) from the bounds and margins, then
 * positions the lines and labels inside it. Other components read that rectangle after layout to
 * draw within it. Frequency labels that would overlap the nearest shown label on their right are
 * hidden.
 */
package lorviDex.analyzer;

import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.util3.Formats;
import lorviDex.widget.Component;

public final class EqualizerGraph extends Component {
    /**
     * Parallel to FREQUENCY_LABELS. Index i of each is used together, so both arrays must keep the
     * same length.
     */
    private static final int[] FREQUENCIES = {20, 40, 60, 80, 100, 200, 300, 400, 500, 600, 800, 1000, 2000, 3000, 4000, 5000, 6000, 8000, 10000, 20000};
    private static final String[] FREQUENCY_LABELS = {"20", "40", "60", "80", "100", "200", "300", "400", "500", "600", "800", "1k", "2k", "3k", "4k", "5k", "6k", "8k", "10k", "20k"};
    /**
     * x of each frequency line. These are computed only once a response converter is set.
     */
    private final float[] frequencyPositions = new float[FREQUENCY_LABELS.length];
    /**
     * The plot area computed by showOff. It is public so EqualizerPanel and EqualizerPreamp can
     * lay out inside it.
     */
    public float originX, originY, graphWidth, graphHeight;
    /**
     * y of each level line. Entry 0 is at originY + graphHeight, and each later entry is one step
     * closer to originY.
     */
    private final float[] levelPositions;

    private Label[] frequencyLabels;
    private Label[] levelLabels;

    private final boolean hasFrequencyLabels, hasLevelLabels;
    private float gridColor;
    /**
     * Maps a frequency to 0..1 across graphWidth; null until setResponse is called.
     */
    private BaseConverter response;

    public EqualizerGraph(ActivityNavigator nav, boolean bands, boolean levels) {
        super(nav);

        this.hasFrequencyLabels = bands;
        this.hasLevelLabels = levels;

        this.gridColor = theme.shadowColors.left;
        // Seven level lines; the level labels, when enabled, match this count.
        levelPositions = new float[7];

        if (bands) {
            frequencyLabels = new Label[FREQUENCY_LABELS.length];
            for (int i = 0; i < frequencyLabels.length; i++) {
                final Label n = new Label(nav, FREQUENCY_LABELS[i], 1, 1);
                n.setFont(UiAssets.sizeSmall);
                frequencyLabels[i] = n;
            }
        } else frequencyLabels = new Label[0];

        if (levels) {
            levelLabels = new Label[levelPositions.length];
            for (int i = 0; i < levelLabels.length; i++) {
                final Label n = new Label(nav, "", 0, 1);
                n.setFont(UiAssets.sizeSmall);
                levelLabels[i] = n;
            }
        } else levelLabels = new Label[0];
    }

    /***********************************
     * Listener Methods
     *******************************/

    public final void setResponse(BaseConverter curve, BaseConverter r) {
        // curve places the frequency lines. r only formats level labels, using i / 6 for label i,
        // so label 0 shows r.toValue(0) and label 6 shows r.toValue(1). With level labels disabled
        // the loop does nothing.
        this.response = curve;

        final float steps = levelLabels.length - 1;
        for (int i = 0; i < levelLabels.length; i++) {
            final float value = r.toValue(i / steps);
            final String formatted = Formats.formatDecimal(value, 0, false);
            levelLabels[i].setText(formatted);
        }

        // Relayout is skipped while the component has no width yet.
        if (width > 0) {
            showOff();
        }
    }

    @Override
    public final void dispose() {

    }

    /***********************************
     * Layout Methods
     *******************************/

    @Override
    public final void showOff() {
        final float labelHeight = Layout.unit * 10;
        final float labelWidth = Layout.unit * 30;

        final float leftMargin = labelWidth * 1.1f;

        final float bottomMargin = Layout.unit * 10f;

        final float gutter = Layout.unit * 5f;

        if (hasLevelLabels) {
            // Level labels need a left margin of 1.1 times the label width, plus half of that label
            // width on the right.
            originX = x + leftMargin;
            // Example: with unit 1 and width 400, the labels are 30 wide, the left margin is 33
            // and graphWidth is 400 - 33 - 15 = 352.
            graphWidth = width - leftMargin - labelWidth * 0.5f;
        } else {
            // Without level labels only a 5-unit gutter is left on each side.
            originX = x + gutter;
            graphWidth = width - gutter * 2f;
        }

        float bottomOffset = 0f;
        if (hasFrequencyLabels) {
            originY = y + bottomMargin;
            // Example: with unit 1 and height 200, originY is y + 10 and graphHeight is 200 - 10 -
            // 20 = 170. That leaves 20 units beyond the far edge for frequency labels.
            graphHeight = height - bottomMargin - labelHeight * 2;
            bottomOffset = labelHeight;
        } else {
            originY = y + gutter;
            graphHeight = height - gutter * 2f;
        }

        layoutLabels(labelWidth, labelHeight, bottomOffset);
    }

    private void layoutLabels(float areaWidth, float areaHeight, float bottomOffset) {
        // Six equal steps, so the seventh line lands exactly on originY.
        final float step = graphHeight / (levelPositions.length - 1);
        float grow = originY + graphHeight;

        for (int i = 0; i < levelPositions.length; i++) {
            levelPositions[i] = grow;
            grow -= step;
        }

        grow = originY + graphHeight;
        for (int i = 0; i < levelLabels.length; i++) {
            // Each level label starts at the component's left edge x and is centered on its line.
            levelLabels[i].onBounds(x, grow - (areaHeight * 0.5f), areaWidth, areaHeight);
            grow -= step;
        }

        // Without a response, the frequency lines keep their previous positions (zeros at first)
        // and no frequency labels are placed.
        if (response == null) return;

        // Frequency labels sit 1.3 label heights in from y + height.
        final float bottom = y + height - bottomOffset * 1.3f;

        for (int i = 0; i < frequencyPositions.length; i++) {
            final float f = FREQUENCIES[i];
            // Example: if the response maps 1000 to 0.5, that line sits halfway across graphWidth.
            final float m = response.toNormalized(f);
            frequencyPositions[i] = originX + (m * graphWidth);
        }
        if (frequencyLabels.length == 0) return;

        Label lastLabel = null;
        // The small font size doubles as a per-character width estimate.
        final float charWidth = UiAssets.sizeSmall;

        // Walks from the highest frequency down, so the highest label is never hidden. Each lower
        // label is checked against the nearest label already shown to its right.
        for (int i = frequencyLabels.length - 1; i >= 0; i--) {
            final Label frequencyLabel = frequencyLabels[i];

            //Calculate Width of Label
            final String text = FREQUENCY_LABELS[i];
            // The width counts one character fewer than the text length, e.g. "10k" with size 8
            // gives 16.
            final float len = (float) (text.length() - 1) * charWidth;
            float growth = frequencyPositions[i] - len * 0.5f;

            if (lastLabel == null) { //First Pass
                frequencyLabel.onBounds(growth, bottom, len, areaHeight);
            } else {
                //Measure After Update
                frequencyLabel.onBounds(growth, bottom, len, areaHeight);
                // lastLabel only advances past labels that stay visible, so a hidden label never
                // causes a lower one to be hidden.
                if (lastLabel.x <= frequencyLabel.x + frequencyLabel.width) {
                    frequencyLabel.setVisible(false);
                    continue;
                }
                frequencyLabel.setVisible(true);
            }
            lastLabel = frequencyLabel;
        }
    }

    /***********************************
     * View Methods
     *******************************/

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        batch.setPackedColor(gridColor);

//Draw Horizontal Lines
        for (int i = 0; i < levelPositions.length; i++) {
            batch.drawRegion(region, originX, levelPositions[i], graphWidth, Layout.unit);
        }

//Draw Vertical Lines at Band Position 
        for (int i = 0; i < frequencyPositions.length; i++) {
            // Each frequency line is one unit wide and spans the full plot height.
            batch.drawRegion(region, frequencyPositions[i], originY, Layout.unit, graphHeight);
        }

//Labels are only drawn when band labels are enabled
        if (!hasFrequencyLabels) return;
        // This gate also covers the level labels.
        for (int i = 0; i < levelLabels.length; i++) {
            levelLabels[i].draw(batch, parentAlpha);
        }

        for (int i = 0; i < frequencyLabels.length; i++) {
            frequencyLabels[i].draw(batch, parentAlpha);
        }

    }

    @Override
    public final void moveTo(float x, float y) {

    }

    @Override
    public final void endDrag(float x, float y) {

    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        // The grid takes no touches.
        return false;
    }


}
