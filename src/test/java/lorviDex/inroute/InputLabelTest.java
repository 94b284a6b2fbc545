package lorviDex.inroute;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InputLabelTest {

    @Test
    public void inputBlockNamesItsEightSourcesFromItsStart() {
        InputLabel block = new InputLabel("Local", 8);
        assertEquals("Local 9-16", block.toString());
        assertEquals("Local 9", block.label(0));
        assertEquals("Local 16", block.label(7));
    }

    @Test
    public void auxBlockEndsInAuxThenUsbPair() {
        InputLabel block = new InputLabel.InputRange("Local", 4);
        assertEquals("Local 1-4", block.toString());
        assertEquals("Local 4", block.label(3));
        assertEquals("Aux 5", block.label(4));
        assertEquals("USB L", block.label(6));
        assertEquals("USB R", block.label(7));
        // USB takes slots 7 and 8 even when the range would reach them.
        assertEquals("USB L", new InputLabel.InputRange("Aux In", 8).label(6));
    }
}
