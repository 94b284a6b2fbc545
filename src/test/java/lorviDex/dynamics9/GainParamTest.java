package lorviDex.dynamics9;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GainParamTest {

    @Test
    public void rangeMapsSixtyFourthsOfADbOntoItsSpan() {
        GainParam.GainRange range = new GainParam.GainRange(-15f, 15f, 0.5f, 1);
        assertEquals(0f, range.toRaw(0.5f), 0f);
        assertEquals(960f, range.toRaw(1f), 0f);
        assertEquals(17f / 30f, range.toPosition(128f), 1e-6f);
        assertEquals("+2.0 dB", range.formatWithUnit(range.toPosition(128f)));
        assertEquals(1f / 60f, range.step, 1e-6f);
    }

    @Test
    public void invertedRangeFlipsTheRawSign() {
        GainParam.InvertedGainParam depth = new GainParam.InvertedGainParam(0f, 1f, 0);
        float position = depth.toPosition(-640f);
        assertEquals(10f / 60f, position, 1e-6f);
        assertEquals(-640f, depth.toRaw(position), 0f);
    }
}
