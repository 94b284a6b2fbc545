/*
 * A source-selector row that shows an item's label plus a second label, the meter, bound to the
 * item's name property or, failing that, to its colour source's name. bind stores the position in
 * value3 and takes its colour from the item; a null item shows N/A and hides the meter. The meter
 * follows the row's accent colour, is drawn and disposed with the row, and takes the lower part of
 * the row in layoutLabel.
 */
package lorviDex.items;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel13.SourceSelector;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.palette2.ColorTriple;
import lorviDex.property.Property;
import lorviDex.selection.Item;
import lorviDex.mn.Layout;

public class ItemRow extends SourceSelector implements ItemBinder {

	public final Label meter = new Label(navigator, "", 0, 0);
	
	public ItemRow(ActivityNavigator origin) {
		super(origin, "");
	}
	
	@Override
	public void bind(Item item, int position) {
		// The position is stored before the null check, so value3 always reflects the latest bind
		// call.
		value3 = position;
	
		if (item == null) { 
			label.setText("N/A");
			meter.setVisible(false);
			return;
		}
		
		label.setText(item.label);
		
		Property<String> text = item.nameProperty;
		if (text == null && item.colorSource != null)
			text = item.colorSource.getName();
		
		meter.bindText(text);
		
		setSource(item.resolveColor());
		
		// Relayout only once the meter has a width, that is, after an earlier layout pass.
		if (meter.width > 0) layoutLabel();
	}
	
	@Override
	public void applyValue(ColorTriple<Float> value) {
		super.applyValue(value);
		
		// meter is still null while the superclass constructor runs, since field initialisers run
		// after it, so a call from there must skip it.
		if (meter != null) meter.setTextColor(value.accent);
	}

	@Override
	public void dispose() {
		super.dispose();
		meter.dispose();
	}

	@Override
	public void layoutLabel() {
		float pad = Layout.padding;
		// The label starts after the layout element's width plus padding.
		float inset = layout.width;
		
		// The meter takes the lower part when visible
		float labelHeight = meter.visible ? height*0.3f : height;
		
		label.onBounds(x + pad + inset, y + pad, width - 2*pad - inset, labelHeight);
		if (meter.visible) {
			// Example: height 100 and pad 4 give labelHeight 30, and the meter's top at y + 100 -
			// 30 - 16 = y + 54.
			meter.onBounds(label.x, y + height - labelHeight - pad*4, label.width, labelHeight);
		}
	}
	
	@Override
	public void draw(GroupedSpriteBatch batch, float delta) {
		super.draw(batch, delta);
		meter.draw(batch, delta);
	}
}
