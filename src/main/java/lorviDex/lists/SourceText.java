/*
 * Shows the bound string and hides itself when the source is null or the text is null or empty.
 * The listener is called only when visibility actually flips. Font size changes are ignored until
 * setSource has been called, and dispose detaches from the source.
 */
package lorviDex.lists;

import lorviDex.view2.Caption;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

// Synch caption with a Property<String>.
// Also tells if a source was set.
//
public final class SourceText extends Caption implements ChangeListener {

	public interface Listener {
		void onChanged();
	}
	public Listener listener;
	
	@Override
	public final void dataChanged(Object data, Object source, Object origin) {
		applyText((String)data);
	}
	
	public SourceText(ActivityNavigator origin) {
		super(origin, -1);
	}
	
	@Override
	public final void setFontSize(float outlineWidth) {
		// hasSource is set by any setSource call, even a null one; isBound is the check for a real
		// source.
		if (!hasSource) return;
		
		super.setFontSize(outlineWidth);
	}
	
	private Property<String> source;
	private boolean hasSource;
	
	public final void setSource(Property<String> source) {
		hasSource = true;
		this.source = source;
		
		if (source == null) { 
			// A null source hides the caption and attaches no listener.
			setVisible(false); return;
		}
		
		source.addListener(this);
		// The current value is applied at once, so the caption is right before the first change.
		applyText( this.source.getValue());
	}
	
	public final boolean isBound() {
		return source != null;
	}

	@Override
	public final void dispose() {
		super.dispose();
		
		Property<String> source = this.source;
		if (source == null) return;
		
		source.removeListener(this);
		// Clearing the field makes a second dispose do nothing and makes isBound return false.
		this.source = null;
	}
	
	private void applyText(String text) {
		
		if (text == null || text.isEmpty()) {
			setVisible(false); return;
		}
		
		setText(text);
		setVisible(true);
	}
	
	@Override
	public final void setVisible(boolean value) {
		
		// Notify only when visibility changes
		boolean changed = visible != value;
		
		// The old visibility is read before super changes it; for example, hiding an already
		// hidden caption notifies nobody.
		super.setVisible(value);
		
		if (!changed) return;
		
		Listener listener = this.listener;
		if (listener != null) listener.onChanged();
	}
}
