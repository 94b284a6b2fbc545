package lorviDex.timer;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TimerTest {

    @Test
    public void ticksRepeatUntilStopped() throws Exception {
        Timer timer = new Timer(0, 20);
        CountDownLatch ticks = new CountDownLatch(3);
        AtomicInteger count = new AtomicInteger();
        timer.listener = () -> {
            count.incrementAndGet();
            ticks.countDown();
        };
        timer.start();
        assertTrue(ticks.await(2, TimeUnit.SECONDS));
        timer.stop();
        int stoppedAt = count.get();
        Thread.sleep(100);
        assertEquals(stoppedAt, count.get());
        assertFalse(timer.running);
    }

    @Test
    public void restartLeavesAStoppedTimerStoppedWhileResetStartsIt() throws Exception {
        Timer timer = new Timer(10);
        CountDownLatch tick = new CountDownLatch(1);
        timer.listener = tick::countDown;
        timer.restart();
        assertFalse(timer.running);
        assertFalse(tick.await(100, TimeUnit.MILLISECONDS));
        timer.reset();
        assertTrue(timer.running);
        assertTrue(tick.await(2, TimeUnit.SECONDS));
        timer.stop();
    }

    @Test
    public void flushDeliversOneTickAtOnce() {
        Timer timer = new Timer(60000);
        AtomicInteger count = new AtomicInteger();
        timer.listener = count::incrementAndGet;
        timer.flush();
        assertEquals(1, count.get());
        assertFalse(timer.running);
    }
}
