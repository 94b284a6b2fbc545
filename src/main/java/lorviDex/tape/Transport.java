/*
 * Controller contract extended with the transport's integer state property.
 */
package lorviDex.tape;

import lorviDex.binding4.Controller;
import lorviDex.property.Property;

/**
 * Tape recorder control interface.
 */
public interface Transport extends Controller {
    Property<Integer> getState();
}
