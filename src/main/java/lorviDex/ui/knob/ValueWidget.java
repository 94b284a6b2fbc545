/*
 * Base for knobs and bars that edit a bound float property. A BaseConverter maps between the
 * property's raw values and a 0..1 position. setValue clamps the position, updates the output
 * label and calls applyValue so subclasses rebuild their geometry. Drag deltas from a DragHandler
 * are snapped, applied and written back with this widget as origin, and property updates are
 * ignored during a drag or when they carry that origin. Taps, double taps and long presses each
 * run the action that layoutStyle chooses: reset to the default position or open a ValuePanel
 * editor.
 */
package lorviDex.ui.knob;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.ClickListener;
import lorviDex.mn.FloatListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ValueListener;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mixer6.KnobSettings;
import lorviDex.property.ChangeListener;
import lorviDex.property.ConstantProperty;
import lorviDex.property.Property;
import lorviDex.context.BaseContext;
import lorviDex.touch2.DragHandler;
import lorviDex.ui2.PanelFactory;
import lorviDex.ui2.ValuePanel;
import lorviDex.widget.Component;

//  ValueWidget.java — base para widgets de arrastre + tap + edición
public abstract class ValueWidget extends Component
        implements ChangeListener, ClickListener, ValueListener,
        FloatListener, IndexChangeListener, PanelFactory
{
    /**
     * Starts as ConstantProperty.ZERO and returns to it on dispose.
     */
    public Property<Float> source;
    public BaseConverter valueMapping;

    protected float normalizedValue;
    protected boolean active, dragging;
    /**
     * Makes the editor panel; defaults to this widget, whose create builds a ValuePanel with
     * layoutStyle.
     */
    public PanelFactory editorFactory;//dialogs
    public boolean editorDisabled;
    protected final Label inputBox;
    protected final Label outputBox;
    /**
     * This widget is given as all five of the handler's listeners.
     */
    protected final DragHandler touchController;
    protected KnobSettings layoutStyle;

    @Override
    public void dataChanged(Object value, Object origin, Object extra) {
        onValueChanged((Float) value, origin);
    }

    public ValueWidget(ActivityNavigator navigator) {
        super(navigator);
        this.inputBox = new Label(this.navigator, "", 0, 0);
        this.outputBox = new Label(this.navigator, "", 0, 0);
        this.source = ConstantProperty.ZERO;
        this.dragging = false;
        this.touchController = new DragHandler(this, this,
                this, this, this);
        this.editorFactory = this;
        BaseContext context = navigator.context.getSession();
        // Without a session a default KnobSettings is used; otherwise the session's knob settings
        // are shared.
        if (null == context) {
            layoutStyle = new KnobSettings();
        } else
            layoutStyle = context.materials.knobSettings;
    }

    @Override
    public void showOff() {

    }

    public void setScale(float scale) {
        inputBox.setTextColor(scale);
        outputBox.setTextColor(scale);
    }

    public final void setLayoutStyle(KnobSettings layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setValueMapping(BaseConverter mapping) {
        valueMapping = mapping;
        // Drag sensitivity starts from the subclass's range. With a source bound it is scaled by
        // the converter's step, then by the ratio table entry for layoutStyle.ratioIndex, and
        // index 4 is used when the index is out of range.
        float range = currentRange();

        if (null != source) {
            range = currentRange() * mapping.getStep();
            // Re-maps the current value through the new converter so the display follows the
            // mapping change.
            onValueChanged(source.getValue(), null);
        }

        float ratio = KnobSettings.ratioTable[layoutStyle.ratioIndex >= 0 && layoutStyle.ratioIndex < KnobSettings.ratioTable.length ? layoutStyle.ratioIndex : 4];
        range *= ratio;
        touchController.sensitivity = range;
        // The drag threshold is the converter's step.
        touchController.threshold = mapping.step;
    }

    public final void bindTextSource(Property<String> text) {
        inputBox.bindText(text);
    }

    public final void bindSource(Property<Float> newSource) {
        if (newSource == null)
            setVisible(false);
        else {
            BaseConverter converter = newSource.getConverter2();
            // The property's converter is stored here and then applied again in bindSourceFull
            // through setValueMapping.
            valueMapping = converter;
            bindSourceFull(newSource, converter, converter.getLabel());
        }
    }

    public final void bindSourceWithText(Property<Float> newSource, String label) {
        if (newSource == null)
            setVisible(false);
        else {
            bindSourceFull(newSource, newSource.getConverter2(), label);
        }
    }

    public final void bindSourceWithMapping(Property<Float> newSource, BaseConverter mapping) {
        if (newSource == null)
            setVisible(false);
        else {
            bindSourceFull(newSource, mapping, mapping.getLabel());
        }
    }

    public void bindSourceFull(Property<Float> newSource,
                               BaseConverter mapping,
                               String label) {
        if (newSource == null)
            setVisible(false);
        else {
            setVisible(true);
            // The label changes only when no text property is bound to the input label.
            setLabel(label);
            if (null != source) source.removeListener(this);
            source = newSource;
            // The listener is added on each bind, and an earlier source is detached first.
            newSource.addListener(this);
            // A null mapping keeps the previous valueMapping and drag settings.
            if (null != mapping) {
                setValueMapping(mapping);
            }
        }
    }

    @Override
    public void dispose() {
        inputBox.dispose();
        Property<Float> floatProperty = source;
        if (null != floatProperty) {
            floatProperty.removeListener(this);
            source = ConstantProperty.ZERO;
        }
    }

    public final void setLabel(String t) {
        // A label bound through bindTextSource takes priority over labels passed with bindings.
        if (!inputBox.hasSource()) {
            inputBox.setText(t);
        }
    }

    public void onValueChanged(Float value, Object origin) {
        // Skips updates while dragging, so the property cannot move the knob under the finger, and
        // skips echoes of this widget's own writes.
        if (dragging || origin == this) return;
        BaseConverter mapping = valueMapping;
        if (null != mapping)
            setValue(mapping.toPosition(value));
    }

    @Override
    public boolean hit(float x, float y, int pointer) {
        // Without a mapping the widget refuses the touch and no drag starts.
        if (valueMapping == null) return false;
        dragging = true;
        touchController.begin(x, y, pointer);
        return true;
    }

    @Override
    public void moveTo(float x, float y) {
        if (!dragging) return;
        touchController.drag(x, y);
    }

    @Override
    public void endDrag(float x, float y) {
        if (!dragging) return;
        dragging = false;
        touchController.release();
        // Reapplies the final position and writes its raw value once more when the finger lifts.
        setValue(normalizedValue);

        BaseConverter mapping = valueMapping;
        if (mapping != null) {
            float raw = mapping.toRaw(normalizedValue);
            source.setValue(raw, this);
        }
    }

    public final boolean isInteracting() {
        return dragging || active;
    }

    @Override
    public final void setFocused(boolean focusedFlag) {
        active = focusedFlag;
    }

    public final void setValue(float position) {
        normalizedValue = BaseConverter.clamp01(position);
        BaseConverter mapping = valueMapping;
        if (mapping != null)
            outputBox.setText(mapping.formatWithUnit(normalizedValue));
        applyValue(normalizedValue);
    }

    @Override
    public void onValueChanged(float delta) {
        // The delta is snapped to the converter's steps before it is added, and setValue clamps,
        // so at 0.95 a snapped delta of 0.1 gives 1.0.
        setValue(normalizedValue + valueMapping.snap(delta));
        // Each drag step is written to the property at once, with origin this.
        source.setValue(valueMapping.toRaw(normalizedValue), this);
    }

    //| Acciones single/double/long-click |
    @Override
    public void onClick(int i) {
        handleAction(layoutStyle.clickMode);
    }

    @Override
    public final void onValue(int i) {
        handleAction(layoutStyle.doubleClickMode);
    }

    @Override
    public final void onIndexChanged(int dept) {
        handleAction(layoutStyle.longClickMode);
    }


    @Override
    public final ValuePanel create(ActivityNavigator navigator) {
        return new ValuePanel(navigator, layoutStyle);
    }

    // 2: restablece la posición por defecto, 1: abre el editor
    private void handleAction(int action) {
        // Action 2 only moves the displayed position through setValue, without writing the
        // property; actions other than 1 and 2 do nothing.
        if (action == 2) {
            BaseConverter mapped = valueMapping;
            if (mapped != null) {
                setValue(mapped.getDefaultPosition());
            }
        } else if (action == 1 && source != null) {
            // Opens only if a mapping is set and editorDisabled is false.
            openEditor();
        }
    }

    protected void openEditor() {
        if (valueMapping != null && !editorDisabled) {
            ValuePanel panel = editorFactory.create(navigator);
            panel.bindWithMapper(source, valueMapping);
            panel.attachRows();
        }
    }

    //  Métodos a implementar por subclases
    protected abstract void applyValue(float normValue);

    @Override
    public void draw(GroupedSpriteBatch batch, float delta) {
    }

    /**
     * Subclasses give the base drag range, which setValueMapping then scales by step and ratio.
     */
    protected abstract float currentRange();

    @Override
    public final boolean acceptsChildren() {
        return true;
    }
}
