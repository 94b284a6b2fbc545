/*
 * Abstract supplier of the port and endpoint lists that ChannelBank copies into arrays.
 */
package lorviDex.mixer;

import lorviDex.mo.Color;

import java.util.List;

public abstract class Routing {
    public abstract List<NamedPort> getPorts();
    public abstract List<Color> getEndpoints();
}
