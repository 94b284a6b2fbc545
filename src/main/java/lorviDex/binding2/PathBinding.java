package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Pathname manipulation binding, exposes either the last pathname part or the
 * full path with a leading slash and without a trailing slash
 * 
 *
 */
public final class PathBinding extends BaseProperty<String> implements ChangeListener<String> {

	private boolean lastSegmentOnly = false;
	private final Property<String> source;

	public PathBinding(Property<String> source, boolean lastSegmentOnly) {
		super("");
		this.source = source;
		this.lastSegmentOnly = lastSegmentOnly;

		// This getValue result is discarded.
		source.getValue();
		updatePath();
	}

	@Override
	public void setValue(String value, Object sender) {
		setPath(value, sender);
	}

	@Override
	public void dataChanged(String value, Object sender, Object param) {
		updatePath();
	}

	@Override
	public String getValue() {
		return computePath();
	}

	private String computePath() {
		String path = source.getValue();

		if (lastSegmentOnly) {
			// Splitting drops trailing empty parts, so "a/b/" gives "b"; "/" gives an empty array
			// and yields an empty segment.
			String[] pathParts = path.split("/");
			if (pathParts.length == 0) {
				return "";
			}
			return pathParts[pathParts.length - 1];
		}

		// Normalization: "a/b/" becomes "/a/b", and "" or "/" become "/".
		if (!path.startsWith("/")) {
			path = "/" + path;
		}

		// Remove last slash, unless it's just the entire path
		if (path.endsWith("/") && path.length() > 1) {
			path = path.substring(0, path.length() - 1);
		}

		return path;
	}

	private void setPath(String value, Object sender) {
		// Writes that start here are not echoed back to the source, which avoids a feedback loop.
		if (sender != this) {
			source.setValue(value, this);
		}
		super.setValue(value, sender);
	}

	@Override
	public void addListener(ChangeListener handler) {
		// On the first listener, subscribe and recompute so the stored value matches the current
		// source.
		if (0 == listeners.size()) {
			source.addListener(this);
			source.getValue();
			updatePath();
		}
		super.addListener(handler);
	}

	@Override
	public void removeListener(ChangeListener handler) {
		super.removeListener(handler);
		if (0 == listeners.size()) {
			source.removeListener(this);
		}
	}

	@Override
	public void clearListeners() {
		super.clearListeners();
		source.removeListener(this);
	}

	private void updatePath() {
		setPath(computePath(), this);
	}
}
