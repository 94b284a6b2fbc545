/*
 * Label that shows the option text for the integer in a mixer monitor's delayIndex property. bind
 * attaches a listener, takes the property's converter and shows the current value at once. Each
 * later change runs the same lookup through the converter. dispose detaches the listener.
 */
package lorviDex.widgets;

import lorviDex.converter.BaseConverter;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.label.Label;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.util3.KeyedValue;

/**
 * Displays the name of a selected item
 */
public final class DataSelector extends Label {

    BaseConverter converter;
    private KeyedValue<String>[] options = new KeyedValue[0];
    private final SelectionListener listener = new SelectionListener();
    private Property<Integer> property;

    public DataSelector(ActivityNavigator navigator) {
        super(navigator, "", 2, 1);
    }

    public final void bind(MixerBase<?> mixer) {
        property = mixer.monitor.delayIndex;
        // A mixer without this property hides the label instead of binding.
        if (property == null) {
            setVisible(false);
        } else {
            converter = property.getConverter2();
            property.addListener(listener);
            // Fills the text straight away, because the listener only reacts to later changes.
            listener.update(property.getValue());
            setVisible(true);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The null check covers a selector that was never bound, or one bound to a mixer without
        // the property.
        if (property != null) {
            property.removeListener(listener);
        }
    }

    final class SelectionListener implements ChangeListener {
        public void dataChanged(Object source, Object oldValue, Object newValue) {
            update((Integer) source);
        }

        public void update(Integer selected) {
            LookupEntry option = converter.getOption(selected.intValue());
            // A value with no matching option shows "Unknown" instead of the previous text.
            if (option == null) {
                setText("Unknown");
                return;
            }
            setText(option.value);
        }
    }
}
