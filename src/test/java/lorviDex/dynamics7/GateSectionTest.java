package lorviDex.dynamics7;

import lorviDex.convert.Converters;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GateSectionTest {

    @Test
    public void pickingTheExpanderModelKeepsTheRatio() {
        LookupConverter modes = new LookupConverter("Mode", new LookupEntry[] {
            new LookupEntry("Gate", 0, 3), new LookupEntry("Duck", 1, 4),
            new LookupEntry("Exp 2", 2, 0), new LookupEntry("Exp 3", 3, 1),
            new LookupEntry("Exp 4", 4, 2)
        });
        Property<Integer> mode = BaseProperty.createStoredRanged(null, "gate/mode", 1, Converters.INTEGER, () -> modes);
        GateSection.ModelParam model = new GateSection.ModelParam(mode, new GateSection.RatioParam(mode));

        model.setValue(0, null);

        assertEquals("Exp 3 stays", 1, (int) mode.getValue());
    }
}
