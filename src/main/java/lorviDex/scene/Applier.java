/*
 * Sets each loaded value on its property; cancel asks a running load to stop.
 */
package lorviDex.scene;

import lorviDex.property.Property;
import java.util.concurrent.TimeoutException;

public interface Applier {
	void cancel();
	void apply(Property<?> property, Object value) throws InterruptedException, TimeoutException;
}
