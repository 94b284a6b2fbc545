package lorviDex.midimap;

import static org.junit.Assert.assertEquals;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import org.junit.Test;

public class OffsetBindingTest {

    @Test
    public void writingBackTheReadValueKeepsTheSource() {
        Property<Integer> source = BaseProperty.createValue(10);
        MidiController.OffsetBinding binding = new MidiController.OffsetBinding(source);
        binding.setOffset(3);
        binding.setValue(binding.getValue(), this);
        assertEquals(10, (int) source.getValue());
        assertEquals(13, binding.getValue());
    }
}
