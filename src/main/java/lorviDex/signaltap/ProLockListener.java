/*
 * Reverts a selection as soon as it is made: when the watched boolean binding turns true, a notice
 * is posted and the same binding is set back to false.
 */
package lorviDex.signaltap;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.property.ChangeListener;

/**
 * Rejects selection of the pro-only send target, showing a notice instead.
 */
final class ProLockListener implements ChangeListener {

    final SendSection owner;
    final ActivityNavigator context;
    final IntEqualsBinding proToggle;

    ProLockListener(SendSection owner, ActivityNavigator context, IntEqualsBinding proToggle) {
        this.owner = owner;
        this.context = context;
        this.proToggle = proToggle;
    }

    @Override
    public final void dataChanged(Object value, Object oldValue, Object source) {
        // Only a change to true reacts, so if the reset to false is reported back here it falls
        // through and no loop forms; the value must be a non-null Boolean for the cast.
        if ((Boolean)value) {
            ParamBus.notify("Only available in pro version", 0);
            proToggle.setValue(Boolean.FALSE, this);
        }
    }
}
