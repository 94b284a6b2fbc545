/*
 * Slider that swaps its model between two theme ranges following a Boolean property: true selects
 * gradientStart and false selects gradientEnd. bindSwitchSource starts listening and applies the
 * current value at once, and dispose detaches the observer.
 */
package lorviDex.fader;

import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mn.Layout;

public class SwitchFader extends ScrollableSlider {
    private Property<Boolean> switchSource;
    private final BooleanObserver observer;

    final class BooleanObserver implements ChangeListener {
        @Override
        public final void dataChanged(Object newValue, Object source, Object detail) {
            applyState((Boolean) newValue);
        }

        /**
         * The state must be non-null, since unboxing a null Boolean throws.
         */
        public final void applyState(Boolean state) {
            SwitchFader.this.setModel(state.booleanValue() ? theme.gradientStart : theme.gradientEnd);
        }
    }

    public SwitchFader(ActivityNavigator nav) {
        super(nav);
        this.observer = new BooleanObserver();
        this.sizeRule.border = Layout.borderWidth;
    }

    public final void bindSwitchSource(Property<Boolean> property) {
        this.switchSource = property;
        // A null property only clears the stored field.
        if (property != null) {
            property.addListener(this.observer);
            this.observer.applyState(property.getValue());
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (this.switchSource != null) {
            this.switchSource.removeListener(this.observer);
            this.switchSource = null;
        }
    }
}
