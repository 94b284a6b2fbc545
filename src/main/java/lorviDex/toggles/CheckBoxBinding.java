/*
 * Shows onLabel and onColor while checked, and offLabel and offColor otherwise. With a bound
 * property, state arrives from the property through dataChanged, and a click writes the negated
 * state back to it. Without a property, a click flips the local state directly. Presses, drags and
 * releases are passed on to a tap handler.
 */
package lorviDex.toggles;

import lorviDex.annotations3.TargetMarker;
import lorviDex.view2.Caption;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.widget.ColorUtil;

// Caption with state, toggled by clicking.
//
public class CheckBoxBinding extends Caption implements ChangeListener, ClickListener {

	private Property<Boolean> checkedSource;
	/**
	 * The last applied state; a click negates it.
	 */
	private boolean checkedValue;
	
	private final TapHandler touchHelper = new TapHandler(this, this, null);
	
	private final String offLabel, onLabel;
	
	/**
	 * Packed colours assigned to color according to the state; both start as opaque white.
	 */
	public float offColor, onColor;
	
	@Override
	public void dataChanged(Object sender, Object key, Object newValue) {
		// sender carries the new Boolean value.
		setCheckedValue( (Boolean)sender );
	}

	public CheckBoxBinding(ActivityNavigator origin, @TargetMarker String offLabel, @TargetMarker String linkLabel) {
		super(origin, offLabel);
		
		this.offLabel = offLabel;
		this.onLabel = linkLabel;
		
		offColor = ColorUtil.packRgba(255, 255, 255, 255);
		onColor = ColorUtil.packRgba(255, 255, 255, 255);
	}
	
	/**
	 * model must be non-null; its current value is applied immediately.
	 */
	public final void bindChecked(Property<Boolean> model) {
		checkedSource = model;
		
		model.addListener(this);
		setCheckedValue(model.getValue());
	}
	
	@Override
	public final void dispose() {
		super.dispose();
		
		Property<Boolean> source = checkedSource;
		if (source != null) source.removeListener(this);
	}
	
	private void setCheckedValue(Boolean v) { applyState(v.booleanValue());
	}
	
	@Override
	public final boolean hit(float tx, float ty, int pKey) {
		// Every press is accepted, so this caption always takes the touch.
		touchHelper.press(); return true; }
	
	@Override
	public final void moveTo(float tx, float ty) { 
		touchHelper.drag(tx, ty); }
	
	@Override
	public final void endDrag(float tx, float ty) {
		touchHelper.release();
	}
	 
	private void applyState(boolean selected) {
		
		checkedValue = selected;
		
		if (selected) {
			setText(onLabel);
			color = onColor;
			
		} else {
			setText(offLabel);
			color = offColor;
		}
	}
	
	@Override
	public void onClick(int i) {
		Property<Boolean> source = checkedSource;
		// applyState is not called on this path; with a property, the state is applied only
		// through dataChanged.
		if (source != null)
			 source.setValue(!checkedValue, this);
		else applyState(!checkedValue);
	}
}
