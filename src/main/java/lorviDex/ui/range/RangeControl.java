/*
 * Base for a non-interactive control that holds two float values and a current one, which
 * subclasses use as packed colours. The two values start from the theme's success pair. setColors
 * parses two colour strings into the pair and picks one of them as currentValue. hit refuses
 * touches, and drags are ignored.
 */
package lorviDex.ui.range;

import lorviDex.annotations3.TargetMarker;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.MutablePair;
import lorviDex.view2.Bounds;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

public abstract class RangeControl extends Component {
    private boolean textMode;
    protected float currentValue;
    protected final Bounds bounds = new Bounds();
    protected float minValue, maxValue;

    private RangeControl(ActivityNavigator nav, MutablePair<Float> range) {
        super(nav);
        setRange(range);
    }

    public RangeControl(ActivityNavigator navigator) {
        this(navigator, theme.successPair);
    }

    public final void setRange(MutablePair<Float> range) {
        minValue = range.first;
        maxValue = range.second;
    }


    @Override
    public final void dispose() {
    }

    @TargetMarker
    public final void setColors(@TargetMarker String accent, @TargetMarker String value){
        maxValue = ColorUtil.parseColor(accent);
        minValue = ColorUtil.parseColor(value);
        // With textMode false, its initial value, currentValue takes the parsed accent colour.
        if (textMode = textMode){
            currentValue = minValue;
        }else currentValue = maxValue;
    }


    @Override
    public final boolean hit(float v, float v1, int i) {
        // Returns false so touches are not taken by this control.
        return false;
    }

    @Override
    public final void moveTo(float v, float v1) {

    }

    @Override
    public final void endDrag(float v, float v1) {

    }


}
