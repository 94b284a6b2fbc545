/*
 * Shows a read-only tick slider for a float property and keeps the title showing the property's
 * current value. bindWithMapper stores the property and the converter, binds the slider, registers
 * this panel as a change listener and sets the title straight away. After that, every change
 * rebuilds the title from prefix, the converter's label and the formatted value. A "Reset"
 * title-bar entry writes the converter's default back to the property. dispose unregisters the
 * listener.
 */
package lorviDex.ui2;

import lorviDex.converter.BaseConverter;
import lorviDex.fader.BaseSlider;
import lorviDex.fader.TickSlider;
import lorviDex.mixer6.KnobSettings;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.menu4.MenuGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mn.Layout;

public class ValuePanel extends TitledPanel implements ChangeListener {
    private BaseConverter mapper;
    private Property<Float> source;
    public String prefix = null;
    protected final BaseSlider control;

    @Override
    public void dataChanged(Object value, Object previous, Object extra) {
        refreshText((Float) value);
    }

    public ValuePanel(ActivityNavigator navigator, KnobSettings knobSettings) {
        super(navigator);
        this.control = new TickSlider(navigator);
        this.control.setLayoutStyle(knobSettings);
        this.control.editorDisabled = true;
        this.control.hasTicks = true;
        this.control.enabled = false;
        addChild(this.control);
    }

    public ValuePanel(ActivityNavigator navigator) {
        this(navigator, new KnobSettings((byte) 0));
    }

    @Override
    protected final void addOptions(MenuGroup menuGroup) {
        // Entry id 0 is the id that select matches for reset.
        menuGroup.addEntry(0, "Reset", 5, 0);
    }

    @Override
    public final void select(int i) {
        BaseConverter converter;
        // Reset does nothing until a converter has been bound.
        if (i == 0 && (converter = this.mapper) != null) {
            // The default position is turned back into a raw value before it is written, with this
            // panel as the change source.
            this.source.setValue(converter.toRaw(converter.getDefaultPosition()), this);
        }
    }

    public final void resetTicks() {
        this.control.resetTicks();
    }

    public final void bindProperty(Property<Float> property) {
        bindWithMapper(property, property.getConverter2());
    }

    public final void bindWithMapper(Property<Float> property, BaseConverter converter) {
        this.mapper = converter;
        this.source = property;
        this.control.bindSourceWithMapping(property, converter);
        property.addListener(this);
        // Called at bind time, so the title is correct before any change arrives.
        refreshText(property.getValue());
    }

    @Override
    public void dispose() {
        super.dispose();
        if (this.source != null) {
            this.source.removeListener(this);
        }
    }

    @Override
    protected final float computeWidth(float availableWidth, float availableHeight) {
        // Leaves one cell width of margin in total around the body.
        return availableWidth - Layout.cellWidth;
    }

    @Override
    protected final float computeHeight(float availableHeight) {
        return Layout.cellHeight * 2.0f;
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        ConstraintLayout constraintLayout = new ConstraintLayout(0.0f);
        constraintLayout.center = new PaddingLayout(this.control).setHorizontalPadding(Layout.lineWidth * 4.0f).asLayout();
        constraintLayout.asLayout().onBounds(x, y, width, height);
    }

    private void refreshText(Float value) {
        // The raw value is mapped to a position and then formatted with its unit. With a prefix
        // the title reads "<prefix> <label> <value>"; without one it reads "<label> <value>".
        String formatWithUnit = this.mapper.formatWithUnit(this.mapper.toPosition(value.floatValue()));
        if (this.prefix != null) {
            setTitle(this.prefix + " " + this.mapper.getLabel() + " " + formatWithUnit);
            return;
        }
        setTitle(this.mapper.getLabel() + " " + formatWithUnit);
    }
}
