package lorviDex.client;

import lorviDex.environment.Environment2;
import lorviDex.devices.MixerModel;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.property.Property;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SqSessionTest {

    /**
     * The SQ family as allBrands() makes it: connect by address, sync, move a fader the console then holds.
     */
    @Test
    public void connectsSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("SQ", "SQ-5", 51326)) {
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[2], 100);
            Property<Float> fader = mixer.channels[0].strip.fader;
            fader.setValue((float) 0x7d00, console);
            long end = System.currentTimeMillis() + 3000;
            while (console.values.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(2, console.syncRequests);
            assertEquals(1, console.values.size());
            assertEquals(0x7d00, (int) console.values.values().iterator().next());
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
