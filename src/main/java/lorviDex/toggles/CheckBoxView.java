/*
 * A CheckBox with an extra caption mark, built from a given caption, a resource id or a term. The
 * mark is drawn over the box and reset with it. layoutLabel makes the mark fill the box when the
 * label is hidden, and otherwise places it above a label strip at the bottom. bindState attaches
 * to a Boolean property, applies its value and shows the box.
 */
package lorviDex.toggles;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel13.CheckBox;
import lorviDex.view2.Caption;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.ColorTriple;
import lorviDex.property.Property;
import lorviDex.mn.Layout;

/**
 * Check box with a caption mark that is emphasised and accented only while markEmphasis is true.
 */
public class CheckBoxView extends CheckBox {

	public final Caption mark;
	
	/**
	 * Starts as true, so accent colouring applies until setMarkEmphasis(false) is called.
	 */
	private boolean markEmphasis = true;
	
	public CheckBoxView(ActivityNavigator origin, Caption mark, String text) {
		super(origin, text);

		// The mark starts emphasised, in step with markEmphasis starting true.
		mark.setEmphasis(true);
		
		this.mark = mark;
		setChecked(false);
	}
	
	public CheckBoxView(ActivityNavigator origin, int resId, String text) {
		this(origin, new Caption(origin, resId), text);
	}
	
	public CheckBoxView(ActivityNavigator origin, String term, String text) {
		this(origin, new Caption(origin, term), text);
	}
	
	public final void setMarkEmphasis(boolean emphasis) {
		markEmphasis = emphasis;	
		mark.setEmphasis(emphasis);
	}
	
	@Override
	public final void bindState(Property<Boolean> state) {
		// state must be non-null; it is listened to before its current value is applied.
		this.binding = state;
		state.addListener(this);
		setChecked(binding.getValue());
		setVisible(true);
	}
	
	@Override
	public final void applyValue(ColorTriple<Float> value) {
		super.applyValue(value);
		
		// mark is null while the superclass constructor runs, so calls from there skip it;
		// afterwards the accent reaches the mark only while emphasis is on.
		if (mark != null && markEmphasis) 
			mark.setFontSize(value.accent);
	}
	
	@Override
	public final void reset() {
		mark.reset();
		super.reset();
	}
	
	@Override
	public final void layoutLabel() {
		
		if (!label.visible) {
			mark.onBounds(x, y, width, height);
			return;
		}
		
		// Example: rowHeight 40 gives a 28-high label at the bottom; the mark gets the remaining
		// height, inset by two paddings on each side.
		float h = Layout.rowHeight*0.7f;
		label.onBounds(x, y + height - h, width, h);
		
		mark.onBounds(x + Layout.padding*2, y + Layout.padding*2, width - Layout.padding*4, height - h - Layout.padding*4);
	}
	
	@Override
	public final void draw(GroupedSpriteBatch batch, float delta) {
		super.draw(batch, delta);
		mark.draw(batch, delta);
	}

}
