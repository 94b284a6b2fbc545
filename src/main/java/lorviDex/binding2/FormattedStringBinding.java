/*
 * Builds a string by passing the current values of several source properties, in order, to
 * String.format, and rebuilds it whenever any source changes. setFormatSources must run before
 * listeners are added, because it sets the sources that addListener subscribes to and computes the
 * first value. Sources are listened to only while this property has listeners of its own.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.BoundProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Binding that formats a bunch of properties into a string
 * 
 *
 */
public final class FormattedStringBinding extends BaseProperty<String> implements ChangeListener, BoundProperty<String> {

	private String format;
	private Property[] sources;

	public FormattedStringBinding() {
		super("");
	}

	public FormattedStringBinding setFormatSources(String format, Property... sources) {
		this.format = format;
		this.sources = sources;
		// Computes the first string at once, with a null sender.
		dataChanged(null, null, null);
		return this;
	}

	@Override
	public void addListener(ChangeListener callback) {
		// The size is checked before super.addListener, so sources are subscribed only when the
		// first listener arrives.
		if (0 == listeners.size()) {
			for (Property src : sources) {
				src.addListener(this);
			}
		}
		super.addListener(callback);
	}

	@Override
	public void dataChanged(Object value, Object sender, Object param) {
		int length = sources.length;
		Object[] args = new Object[length];
		for (int i = 0; i < length; i++) {
			args[i] = sources[i].getValue();
		}

		// Each source value fills the matching specifier: with format "%d:%s" and values 3 and
		// "a", the result is "3:a".
		setValue(String.format(format, args), sender);
	}

	@Override
	public void clearListeners() {
		super.clearListeners();
		detachSources();
	}

	@Override
	public void removeListener(ChangeListener handler) {
		super.removeListener(handler);
		if (0 == listeners.size()) {
			detachSources();
		}
	}

	private void detachSources() {
		for (Property src : sources) {
			src.removeListener(this);
		}
	}

	@Override
	public String resolve() {
		return getValue();
	}

	@Override
	public Property<String> derive() {
		return this;
	}
}
