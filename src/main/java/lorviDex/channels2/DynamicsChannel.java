/*
 * Base for dynamics sections that store the knee as a boolean softKnee and expose it as a float
 * knee through an OnOffBinding.
 */
package lorviDex.channels2;

import lorviDex.binding2.OnOffBinding;
import lorviDex.gauge.Gauge;
import lorviDex.scene.Traversal;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public abstract class DynamicsChannel extends DynamicsData
{
    @Traversal(prefix = "dyn.knee")
    public Property<Boolean> softKnee;

    /**
     * Each call wraps softKnee in a new binding, so softKnee must be assigned before getKnee is
     * used.
     */
    @Override
    public final Property<Float> getKnee()
    {
        return new OnOffBinding(softKnee, (byte) 0);
    }

    public DynamicsChannel(Gauge g)
    {
        super(g);
    }
}
