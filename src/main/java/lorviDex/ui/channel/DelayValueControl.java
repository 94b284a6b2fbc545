/*
 * A label that shows a bound float property as formatted text and edits it through a ValuePanel or
 * a text popup. bindSource attaches the property and a BaseConverter, and the converter maps each
 * property change to a position that is shown with its unit. Taps and long presses arrive through
 * the TapHandler at onClick and onIndexChanged. Each first forwards to an optional linked listener
 * and then chooses an editor. Text typed in the popup is parsed, clamped, snapped and written back
 * to the property with this control as origin.
 */
package lorviDex.ui.channel;

import lorviDex.channel13.CheckableLabel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.converter.BaseConverter;
import lorviDex.mr.Popup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.Window2;
import lorviDex.touch2.TapHandler;
import lorviDex.ui2.ValuePanel;
import lorviDex.ld.DecimalValidator;
import lorviDex.ld.InputValidator;

import java.util.ArrayList;
import java.util.List;

public final class DelayValueControl extends CheckableLabel implements ChangeListener, ClickListener, IndexChangeListener {
    private Property<Float> source;
    private BaseConverter quantizer;
    /**
     * Range hint shown in the popup, rebuilt on each bind from the converter's formatted ends at 0
     * and 1.
     */
    public String displayText = "";
    /**
     * Package-private so a containing view such as DelayChannel can turn off the long-press popup.
     */
    boolean useDialog = true;
    public boolean dialogOnClick = false;
    private final TapHandler touchHandler;
    public final String title;
    public ClickListener linkedTarget;
    public IndexChangeListener target;


    public DelayValueControl(ActivityNavigator nav, String title) {
        super(nav, "");
        // This control is passed as each of the handler's three listeners, so taps, long presses
        // and drag callbacks all come back here.
        this.touchHandler = new TapHandler(this, this, this);
        this.title = title;
        setContextMenuVisible(true);
    }

    @Override
    public final void dataChanged(Object accent, Object value, Object extra) {
        // Only the first argument is used, as the new Float value; it is shown whatever the
        // origin, including writes made by applyText.
        onValueChanged((Float) accent);
    }

    public final void bindSourceDefault(Property<Float> newSource) {
        // Uses the property's own converter as the mapping.
        bindSource(newSource, newSource.getConverter2());
    }

    public final void bindSource(Property<Float> newSource, BaseConverter mapping) {
        if (source != null) source.removeListener(this);
        source = newSource;
        quantizer = mapping;
        displayText = mapping.formatNumber(0f) + " - " + mapping.formatWithUnit(1f);
        // The listener is added on each bind; an earlier source is detached first.
        newSource.addListener(this);
        onValueChanged(newSource.getValue());
    }

    @Override
    public final void dispose() {
        Property<Float> floatProperty = source;
        if (floatProperty != null) {
            floatProperty.removeListener(this);
            source = null;
            quantizer = null;
        }
    }

    @Override
    public final boolean hit(float v, float v1, int i) {
        touchHandler.startPress(i);
        return true;
    }

    @Override
    public final void moveTo(float v, float v1) {
        touchHandler.drag(v, v1);
    }

    @Override
    public final void endDrag(float v, float v1) {
        touchHandler.release();
    }

    private boolean applyText(String raw) {
        // Accepts a comma as decimal separator, so "2,5" is read as 2.5.
        final String input = raw.replace(',', '.');
        try {
            float display = Float.parseFloat(input);
            // The typed number is in display units: it goes to a normalized position, is clamped
            // to 0..1 and snapped to the converter's steps, then mapped back to a raw value for
            // the property.
            float normalized = BaseConverter.clamp01(quantizer.toNormalized(display));
            normalized = quantizer.snap(normalized);
            float output = quantizer.toRaw(normalized);
            source.setValue(output, this);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    //═════════════════════════════════════════════════════════════════════════
    // Actualización desde el modelo
    //═════════════════════════════════════════════════════════════════════════
    private void onValueChanged(Float output) {
        BaseConverter map = quantizer;
        if (map != null) {
            // The raw value becomes a position, and the label shows that position formatted with
            // its unit; with no converter the label is left unchanged.
            Float normalized = map.toPosition(output);
            setLabelText(map.formatWithUnit(normalized));
        }
    }

    //═════════════════════════════════════════════════════════════════════════
    // Interacción: TOQUE / CLICK
    //═════════════════════════════════════════════════════════════════════════


    @Override
    public final void onClick(int dept) {
        // The linked listener is called before any editor opens, even when no source is bound.
        ClickListener clickTarget = linkedTarget;
        if (clickTarget != null) {
            clickTarget.onClick(0);
        }

        Property<Float> floatProperty = source;
        if (floatProperty == null) return;

        // dialogOnClick picks the text popup over the ValuePanel for a plain tap.
        if (dialogOnClick) {
            onChanged();
        } else {
            ValuePanel panel = new ValuePanel(navigator);
            panel.setTitle(title);
            panel.bindWithMapper(floatProperty, quantizer);
            panel.attachRows();
        }
    }

    /**
     * Maneja el click largo
     */
    @Override
    public final void onIndexChanged(int dept) {
        IndexChangeListener indexTarget = target;
        if (indexTarget != null) {
            indexTarget.onIndexChanged(0);
        }

        Property<Float> property = source;

        // With useDialog false a long press only notifies target.
        if (property == null) return;
        if (useDialog) {
            onChanged();
        }
    }

    private void onChanged() {
        Property<Float> property = source;
        if (property == null) return;
        // The popup comes from the host's Window2; it starts with the current value formatted as a
        // number without unit and uses displayText as its hint line.
        Window2 me = navigator.host.game;
        BaseConverter map = quantizer;
        String displayValue = map.formatNumber(map.toPosition(property.getValue()));
        Popup popup = me.lookupResource(title, displayValue, displayText, "Ok");
        List<InputValidator> items = new ArrayList<>();
        // A DecimalValidator is the only validator, and applyText receives the text once it is
        // entered.
        items.add(new DecimalValidator());
        popup.setItems(items);
        popup.setTextListener(this::applyText);
        popup.show();
    }

}
