package lorviDex.automix;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

/**
 * The console's automix group switches X and Y, kept in step with the console.
 */
@Singleton(key = "amix")
public final class AutomixHandler {
    public final Property<Boolean> xEnabled;
    public final Property<Boolean> yEnabled;

    public AutomixHandler(ValueListener session, MixerBase<?> host) {
        xEnabled = host.connector.createBoolean("/config/amixenable/X", false);
        yEnabled = host.connector.createBoolean("/config/amixenable/Y", false);
        session.onValue(xEnabled, false);
        session.onValue(yEnabled, false);
    }
}
