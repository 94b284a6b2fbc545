package lorviDex.session2;

import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.property.Property;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;

import static org.junit.Assert.assertTrue;

public class GldSessionTest {

    /** The GLD family as allBrands() makes it: connect by address, sync, move a fader the console then holds. */
    @Test
    public void connectsSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? InetAddress.getLoopbackAddress() : null);
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            Property<Float> fader = mixer.channels[0].strip.fader;
            fader.setValue((float) 0x5a3c, console);
            long end = System.currentTimeMillis() + 3000;
            while (!console.values.containsValue(0x5a3c) && System.currentTimeMillis() < end) Thread.sleep(20);
            assertTrue(console.values.toString(), console.values.containsValue(0x5a3c));
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
