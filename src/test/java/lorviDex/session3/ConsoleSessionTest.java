package lorviDex.session3;

import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.mixer.MixerBase;
import lorviDex.net2.QuSessionTest;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.property.Property;
import lorviDex.standin.HiqnetConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.util.Map;
import java.util.concurrent.BlockingQueue;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ConsoleSessionTest {

    @Test
    public void siAcceptsTheConsoleSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        acceptSyncAndMoveFader(0, "Si Expression 1", "V1.4");
    }

    @Test
    public void viAcceptsTheConsoleSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        acceptSyncAndMoveFader(1, "Soundcraft Vi1000", "4.7.0");
    }

    /**
     * The family as allBrands() makes it waits for the console, which connects to it, has the parameters the app
     * registers, answers the app's sync to its end and then holds a fader moved in the app.
     */
    private static void acceptSyncAndMoveFader(int index, String consoleModel, String firmware) throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        MixerModel model = MixerModel.allBrands().brands[2].models[index];
        NetworkInterfaceBase port = model.createPort(new ConfigGroup());
        BlockingQueue<Object> events = QuSessionTest.connectPort(port);
        try (HiqnetConsole console = new HiqnetConsole(consoleModel, firmware, 3804)) {
            long end = System.currentTimeMillis() + 10000;
            while (events.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            if (events.peek() instanceof HostEntry) {
                console.parameters = ((HostEntry) events.peek()).session.getChannel().getHandlers().keySet();
            }
            MixerBase<?> mixer = QuSessionTest.sync(model, events, 100);
            assertTrue("sync asks the console", console.subscriptions > 0);
            Property<Float> fader = mixer.channels[0].strip.fader;
            fader.setValue(0.5f, console);
            String[] name = fader.getName().split("/");
            Map<Integer, byte[]> held = console.values.get(Integer.parseInt(name[0]));
            byte[] synced = held.get(Integer.parseInt(name[1]));
            end = System.currentTimeMillis() + 3000;
            while (held.get(Integer.parseInt(name[1])) == synced && System.currentTimeMillis() < end) Thread.sleep(20);
            assertNotSame(fader.getName(), synced, held.get(Integer.parseInt(name[1])));
            mixer.getHost().close();
        } finally {
            port.release();
            ThreadPools.environment = previous;
        }
    }
}
