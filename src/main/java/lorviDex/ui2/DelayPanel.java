/*
 * Presents one delay property in three units: milliseconds, meters and feet. bindProperty points
 * all three controls at the same property. The meters and feet controls wrap the property's own
 * converter in a unit converter, so all three read from one source. Each control opens a dialog
 * when clicked. The panel asks for a fixed area three cells wide and three cells tall.
 */
package lorviDex.ui2;

import lorviDex.ui.channel.DelayValueControl;
import lorviDex.converter.BaseConverter;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.mn.Layout;
import lorviDex.units.FeetConverter;
import lorviDex.units.MetersConverter;

public final class DelayPanel extends TitledPanel {
    private final DelayValueControl delayMs = new DelayValueControl(navigator, "Delay in ms");
    private final DelayValueControl distanceMeters = new DelayValueControl(navigator, "Distance in m");
    private final DelayValueControl distanceFeet = new DelayValueControl(navigator, "Distance in feet");

    public DelayPanel(ActivityNavigator navigator) {
        super(navigator);
        setTitle("Delay");
        delayMs.dialogOnClick = true;
        distanceMeters.dialogOnClick = true;
        distanceFeet.dialogOnClick = true;
        addChild(delayMs);
        addChild(distanceMeters);
        addChild(distanceFeet);
    }

    @Override
    protected float computeWidth(float availableWidth, float availableHeight) {
        return Layout.cellWidth * 3.0f;
    }

    public final void bindProperty(Property<Float> property) {
        BaseConverter converter2 = property.getConverter2();
        delayMs.bindSourceDefault(property);
        // Both distance converters wrap the property's converter, so they build on the same
        // mapping the millisecond control uses.
        distanceFeet.bindSource(property, new FeetConverter(converter2));
        distanceMeters.bindSource(property, new MetersConverter(converter2));
    }

    @Override
    protected float computeHeight(float availableHeight) {
        return Layout.cellHeight * 3.0f;
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        // The spread layout is rebuilt on every layout pass and places the controls in the order
        // ms, meters, feet.
        LinearLayout linearLayout = new SpreadLayout(4, Layout.gap);
        linearLayout.crossAlign = 1;
        linearLayout.addChild(delayMs);
        linearLayout.addChild(distanceMeters);
        linearLayout.addChild(distanceFeet);
        linearLayout.asLayout();
        linearLayout.onBounds(x, y, width, height);
    }
}
