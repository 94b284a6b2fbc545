package lorviDex.client;

import lorviDex.environment.Environment2;
import lorviDex.devices.MixerModel;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.preset.ShowList;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SqSessionTest {

    /**
     * The SQ family as allBrands() makes it: connect by address, sync, a fader and a mute both ways (its names stay
     * in the app: the family sends none); as a live session it sends a channel's input patch and a show recall to the console.
     */
    @Test
    public void connectsSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("SQ", "SQ-5", 51326)) {
            console.values.put(sqKey("1803/0/32"), 0x3000);
            console.values.put(sqKey("1801/0/0"), 1);
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[2], 100);
            assertEquals(2, console.syncRequests);
            QuSessionTest.checkBothWays(mixer.channels[0].strip.fader, (float) 0x3000, (float) 0x7d00, (float) 0x5000,
                    p -> (float) console.values.get(sqKey(p.getName())), (p, v) -> console.set(sqKey(p.getName()), v.intValue()));
            QuSessionTest.checkBothWays(mixer.channels[0].strip.enabled, false, true, false,
                    p -> Integer.valueOf(0).equals(console.values.get(sqKey(p.getName()))), (p, v) -> console.set(sqKey(p.getName()), v ? 0 : 1));
            mixer.channels[0].config.preSource.setValue(0x0203, this);
            QuSessionTest.waitFor(() -> console.values.containsKey(sqKey("2826/2/3")));
            assertEquals(Integer.valueOf(8192), console.values.get(sqKey("2826/2/3")));
            new ShowList(mixer).setCurrent(3);
            QuSessionTest.waitFor(() -> console.values.containsKey(sqKey("525/0/0")));
            assertEquals(Integer.valueOf(3), console.values.get(sqKey("525/0/0")));
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** The stand-in's key of a DSP value "objId/arg1/arg2": the app's source 8, the object id and both arguments. */
    private static String sqKey(String name) {
        String[] p = name.split("/");
        return String.format("08%04x%02x%02x", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
