package lorviDex.dynamics8;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FreqParamTest {

    @Test
    public void parsesConsoleFrequencyText() {
        assertEquals(1500f, FreqParam.parseValue("1k50"), 0f);
        assertEquals(10000f, FreqParam.parseValue("10k0"), 0f);
        assertEquals(125.3f, FreqParam.parseValue("125.3"), 1e-4f);
        assertEquals(440f, FreqParam.parseValue("440"), 0f);
    }

    @Test
    public void parsesOneDigitAfterKAndTwoDecimals() {
        assertEquals(1500f, FreqParam.parseValue("1k5"), 0f);
        assertEquals(1.25f, FreqParam.parseValue("1.25"), 1e-4f);
    }
}
