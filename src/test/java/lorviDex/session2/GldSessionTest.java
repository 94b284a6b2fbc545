package lorviDex.session2;

import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.property.Property;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import static org.junit.Assert.assertEquals;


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

    /** A name written in the app to channel 3 (method 0x1002, as the identity request) is kept and synced back. */
    @Test
    public void theConsoleKeepsAChannel3NameWrittenInTheApp() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            Property<String> name = mixer.channels[2].getName();
            name.setValue("Nm3", console);
            QuSessionTest.waitFor(() -> "Nm3".equals(console.names.get(key(console, name))));
            mixer.getHost().close();
            mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            assertEquals("Nm3", mixer.channels[2].getName().getValue());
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
