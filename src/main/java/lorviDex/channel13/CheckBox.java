/*
 * A toggle that mirrors a Boolean property, optionally inverted, and writes the negated value back
 * on user input. The mode field chooses which input flips the property. Mode 0 flips it on click
 * and mode 1 on index change. Mode 2 flips it on press and again on drag end, and mode 4 flips it
 * on press only. The gestures handler is built with this CheckBox in each of its three roles and
 * is fed the press, drag and release calls. clickListener and changeListener are notified with
 * value3 rather than the incoming pointer or index.
 */
package lorviDex.channel13;

import lorviDex.annotations3.TargetMarker;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.StylePair;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;

public class CheckBox
        extends CheckableLabel
        implements ChangeListener, ClickListener, IndexChangeListener {
    public boolean inverted;
    protected Property<Boolean> binding;
    protected IndexChangeListener changeListener;
    /**
     * Forwarded to clickListener and changeListener in place of the incoming pointer or index. It
     * defaults to 0.
     */
    public int value3 = 0;


    /**
     * Chooses which input flips the binding: see onClick, onIndexChanged, hit and endDrag. setMode
     * also shows the context menu caption only for mode 1.
     */
    private int mode = 0;


    public final TapHandler gestures = new TapHandler(this, this, this);


    public ClickListener clickListener;


    @Override
    public void dataChanged(Object value, Object source, Object origin) {
        applyValue((Boolean) value);
    }


    public CheckBox(ActivityNavigator om, @TargetMarker String text) {
        super(om, text);
        this.inverted = false;
    }


    public CheckBox(ActivityNavigator om, String text, StylePair<Float> source) {
        super(om, text, source);
        this.inverted = false;
    }


    /**
     * Shows the context menu caption exactly when a listener is set, and passing null hides it.
     * setMode drives the same caption, so whichever of the two calls runs last decides its
     * visibility.
     */
    public final void setChangeListener(IndexChangeListener listener) {
        this.changeListener = listener;

        setContextMenuVisible((listener != null));
    }


    @Override
    public final void update() {
        this.gestures.reset();
    }


    public final Property<Boolean> onChanged() {
        return this.binding;
    }


    public final void setMode(int newMode) {
        this.mode = newMode;
        setContextMenuVisible((newMode == 1));
    }


    public void bindState(Property<Boolean> prop) {
        bindStateWithFlag(prop, true);
    }


    /**
     * Detaches any previous binding first, so the box listens to at most one property. With a null
     * prop the box is left unbound, and it is hidden when setVisible is true. With a non-null prop
     * the box is shown when setVisible is true and immediately takes the property's current value.
     */
    public final void bindStateWithFlag(Property<Boolean> prop, boolean setVisible) {
        if (this.binding != null) {
            this.binding.removeListener(this);
            this.binding = null;
        }

        if (prop != null) {
            if (setVisible) {
                setVisible(true);
            }

            this.binding = prop;
            prop.addListener(this);

            applyValue(prop.getValue());

            return;
        }

        if (setVisible) {
            setVisible(false);
        }
    }


    @Override
    public void dispose() {
        this.label.dispose();

        if (this.binding != null) {

            this.binding.removeListener(this);
            this.binding = null;
        }

    }


    /**
     * With inverted true, a property value of true draws unchecked and false draws checked. A null
     * value throws on unboxing.
     */
    public final void applyValue(Boolean value) {
        if (this.inverted) {
            setChecked(!value.booleanValue());
        } else {
            setChecked(value.booleanValue());
        }
    }


    /**
     * Flips the bound property only in mode 0, then fires clickListener whatever the mode or
     * binding.
     */
    @Override
    public void onClick(int pointer) {
        Property<Boolean> prop = this.binding;

        if (prop != null && this.mode == 0) {
            prop.setValue(Boolean.valueOf(!prop.getValue().booleanValue()), this);
        }

        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(this.value3);
        }
    }


    /**
     * Notifies changeListener before flipping, which is the reverse of onClick's order. The flip
     * happens only in mode 1.
     */
    @Override
    public final void onIndexChanged(int index) {
        IndexChangeListener listener = this.changeListener;
        if (listener != null) {
            listener.onIndexChanged(this.value3);
        }

        Property<Boolean> prop = this.binding;
        if (prop != null && this.mode == 1) {
            prop.setValue(Boolean.valueOf(!prop.getValue().booleanValue()), this);
        }
    }


    /**
     * In modes 2 and 4 a press flips the property at once, and every hit claims the pointer by
     * returning true. Because mode 2 flips again in endDrag, a press and release returns the
     * property to where it started: false becomes true on press and false again on release.
     */
    @Override
    public final boolean hit(float x, float y, int pointer) {
        int m = this.mode;
        if (m == 2 || m == 4) {
            Property<Boolean> result = this.binding;
            if (result != null) {
                result.setValue(Boolean.valueOf(!result.getValue().booleanValue()), this);
            }
        }

        this.gestures.startPress(pointer);
        return true;
    }


    @Override
    public final void moveTo(float x, float y) {
        this.gestures.drag(x, y);
    }


    @Override
    public final void endDrag(float x, float y) {
        if (this.mode == 2) {
            Property<Boolean> result = this.binding;
            if (result != null) {
                result.setValue(Boolean.valueOf(!result.getValue().booleanValue()), this);
            }
        }

        this.gestures.release();
    }


    /**
     * Subclass whose label text follows the state, "On" when checked and "Off" otherwise. The text
     * is set after super.setChecked, so the colours update as well.
     */
    public static final class LabeledCheckBox
            extends CheckBox {
        @Override
        public final void dataChanged(Object value, Object source, Object origin) {
            super.applyValue((Boolean) value);
        }


        @Override
        public final void setChecked(boolean check) {
            super.setChecked(check);
            if (check) {
                this.label.setText("On");
            } else {
                this.label.setText("Off");
            }
        }


        public LabeledCheckBox(ActivityNavigator om) {
            super(om, "");
        }
    }


    public static @interface ToggleMarker {
    }
}
