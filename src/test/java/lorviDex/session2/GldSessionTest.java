package lorviDex.session2;

import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.property.Property;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;


public class GldSessionTest {

    /** The GLD family as allBrands() makes it: connect by address, sync, a fader, a mute and a name both ways. */
    @Test
    public void connectsSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            console.values.put(console.objectOf(101) + "/5776", 0x3000);
            console.values.put(console.objectOf(101) + "/5632", 1);
            console.names.put(console.objectOf(102) + "/4096", "Kick");
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            QuSessionTest.checkBothWays(mixer.channels[0].strip.fader, (float) 0x3000, (float) 0x5a3c, (float) 0x5000,
                    p -> (float) console.values.get(key(console, p)), (p, v) -> console.set(key(console, p), v.intValue()));
            QuSessionTest.checkBothWays(mixer.channels[0].strip.enabled, false, true, false,
                    p -> Integer.valueOf(0).equals(console.values.get(key(console, p))), (p, v) -> console.set(key(console, p), v ? 0 : 1));
            QuSessionTest.checkBothWays(mixer.channels[0].getName(), "Kick", "Snare", "Tom",
                    p -> console.names.get(key(console, p)), (p, v) -> console.setName(key(console, p), v));
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** The stand-in's key of a parameter "localId/method": the object it gave that local id, and the method. */
    private static String key(QuSqGldConsole console, Property<?> p) {
        String[] parts = p.getName().split("/");
        return console.objectOf(Integer.parseInt(parts[0])) + "/" + parts[1];
    }
}
