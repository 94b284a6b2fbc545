package lorviDex.client;

import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.message4.DspMessage;
import lorviDex.mixer3.MixerEditor;
import lorviDex.net2.QuSessionTest;
import lorviDex.network3.NetworkListener;
import lorviDex.sqmixer.SqConnection;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SqSessionTest {

    /**
     * The SQ family as allBrands() makes it: its port connects by address, reports the console, the model builds its
     * mixer, and a fader change sent on the port's client is held by the console. (The port's host entry carries no
     * session, so the mixer cannot be attached and synced; see the report.)
     */
    @Test
    public void connectsAndTheConsoleHoldsAFaderChange() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("SQ", "SQ-5", 51326)) {
            MixerModel model = MixerModel.allBrands().brands[1].models[2];
            SqConnection port = (SqConnection) model.createPort(new ConfigGroup());
            BlockingQueue<HostEntry> found = new LinkedBlockingQueue<>();
            port.addListener(new NetworkListener() {
                public void onAdded(HostEntry host) { found.add(host); }
                public void onRemoved(HostEntry host) { }
                public void onAddressChanged(String address) { }
                public void onNameChanged(String error) { }
            });
            port.connectTo(InetAddress.getLoopbackAddress());
            HostEntry host = found.poll(5, TimeUnit.SECONDS);
            assertEquals(1, port.client.state);
            assertEquals(1, console.syncRequests);
            assertTrue(model.findFirmware(host) instanceof MixerEditor);

            DspMessage fader = new DspMessage(0x4f02);
            fader.arg1 = 1;
            fader.value = 0x7d00;
            port.client.send(fader);
            long end = System.currentTimeMillis() + 3000;
            while (console.values.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, console.values.size());
            assertEquals(0x7d00, (int) console.values.values().iterator().next());
            port.release();
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
