package lorviDex.widget;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PinchGestureTest {

    private final List<Float> ratios = new ArrayList<>();
    private final PinchGesture pinch = new PinchGesture(ratio -> ratios.add(ratio));

    @Test
    public void newPinchAfterTheFirstFingerLiftsStartsFromTheFingersDown() {
        pinch.touchDown(0, 0, 0, 0);
        pinch.touchDown(100, 0, 1, 0);
        pinch.touchUp(0, 0, 0, 0);
        pinch.touchDown(300, 0, 2, 0);
        pinch.touchDragged(400, 0, 2);
        assertEquals(1.5f, ratios.get(0), 1e-4f);
    }

    @Test
    public void aThirdFingerDoesNotMakeTheZoomJump() {
        pinch.touchDown(0, 0, 0, 0);
        pinch.touchDown(100, 0, 1, 0);
        pinch.touchDragged(200, 0, 1);
        pinch.touchDown(50, 50, 2, 0);
        pinch.touchDragged(220, 0, 1);
        assertEquals(2.0f, ratios.get(0), 1e-4f);
        assertEquals(1.1f, ratios.get(1), 1e-4f);
    }
}
