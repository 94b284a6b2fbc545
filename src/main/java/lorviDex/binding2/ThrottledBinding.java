/*
 * Passes writes through to the source but counts them. It holds back source notifications that
 * arrive with a null origin while counted writes remain and the last write is under 2000 ms old.
 * Notifications with any other origin always go out.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Class that throttles the rate of notification when a property changes
 * 
 *
 */
public final class ThrottledBinding<T> extends AbstractBinding<T, T> {

	private int pendingCount = 0;
	private long lastChangeTime;

	public ThrottledBinding(Property<T> source) {
		super(source);
	}

	@Override
	public final void dataChanged(T value, Object origin, Object extra) {
		if (origin == null) {
			pendingCount--;
			long currentTimeMillis = System.currentTimeMillis();
			
			if(pendingCount != 0) {
				// Two writes at t=0 raise the count to 2. A null-origin notice at t=100 drops it
				// to 1 and is held back; one at t=2500 is sent and the count resets to 0.
				if((currentTimeMillis - lastChangeTime) < (long) 2000) {
					return;
				}

				pendingCount = 0;
			}
		}
		
		notifyListeners(origin, this);
	}

	@Override
	public final void setValue(T value, Object origin) {
		pendingCount++;
		lastChangeTime = System.currentTimeMillis();
		source.setValue(value, origin);
	}

	@Override
	public final T getValue() {
		return source.getValue();
	}

}
