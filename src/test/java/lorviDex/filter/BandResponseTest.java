package lorviDex.filter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BandResponseTest {

    private final BandResponse response = new BandResponse(new float[]{20f, 100f, 1000f, 10000f, 20000f});

    @Test
    public void peakReachesItsGainAtTheCentreAndFadesAway() {
        float[] db = new float[5];
        response.fillPeak(1000f, 6f, 1f, db, 1.0);
        assertEquals(6f, db[2], 0.01f);
        assertTrue(Math.abs(db[0]) < 0.1f && Math.abs(db[4]) < 0.1f);
        response.fillPeak(1000f, -9f, 1f, db, 1.0);
        assertEquals(-9f, db[2], 0.01f);
    }

    @Test
    public void shelvesLiftOppositeEnds() {
        float[] low = new float[5];
        float[] high = new float[5];
        response.fillShelf(1000f, 12f, 1f, low);
        response.fillShelfAlt(1000f, 12f, 1f, high);
        assertEquals(12f, low[0], 0.2f);
        assertEquals(0f, low[4], 0.2f);
        assertEquals(0f, high[0], 0.2f);
        assertEquals(12f, high[4], 0.2f);
    }

    @Test
    public void slopedCutIsThreeDbDownAtCutAndSteeperForHigherSlopes() {
        float[] s12 = new float[5];
        float[] s24 = new float[5];
        response.fillHighPass(1000f, s12, 12);
        response.fillHighPass(1000f, s24, 24);
        assertEquals(-3.01f, s12[2], 0.01f);
        assertEquals(-3.01f, s24[2], 0.01f);
        assertTrue(s24[3] < s12[3] && s12[3] < -10f);
        assertEquals(0f, s12[1], 0.1f);
    }
}
