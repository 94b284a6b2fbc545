package lorviDex.session3;

import lorviDex.channel.Channel;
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

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.BlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConsoleSessionTest {

    @Test
    public void siAcceptsTheConsoleSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        acceptSyncAndMoveFader(0, "Si Expression 1", "V1.4", 61);
    }

    @Test
    public void siPerformerAcceptsTheConsoleSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        acceptSyncAndMoveFader(0, "Si Performer 3", "V1.4", 69);
    }

    @Test
    public void viAcceptsTheConsoleSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        acceptSyncAndMoveFader(1, "Soundcraft Vi1000", "4.7.0", 97);
    }

    /**
     * The family as allBrands() makes it waits for the console, which connects to it and answers the app's sync to
     * its end from its own objects; the first channel's fader (parameter faderId of the console's object 21), its on
     * switch and its name then go both ways.
     */
    private static void acceptSyncAndMoveFader(int index, String consoleModel, String firmware, int faderId) throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        MixerModel model = MixerModel.allBrands().brands[2].models[index];
        NetworkInterfaceBase port = model.createPort(new ConfigGroup());
        BlockingQueue<Object> events = QuSessionTest.connectPort(port);
        try (HiqnetConsole console = new HiqnetConsole(consoleModel, firmware, 3804)) {
            console.values.put(21, new ConcurrentHashMap<>(Map.of(faderId, new byte[]{4, 0, 0, 0x30, 0}, 1, new byte[]{4, 0, 0, 0, 1})));
            console.values.put(62, new ConcurrentHashMap<>(Map.of(1, new byte[]{9, 0, 10, 0, 'K', 0, 'i', 0, 'c', 0, 'k', 0, 0})));
            MixerBase<?> mixer = QuSessionTest.sync(model, events, 100);
            assertTrue("sync asks the console", console.subscriptions > 0);
            Channel channel = mixer.channels[0];
            assertEquals("21/" + faderId, channel.strip.fader.getName());
            QuSessionTest.checkBothWays(channel.strip.fader, (float) 0x3000, (float) 0x5000, (float) 0x1000,
                    p -> held(console, p) == null ? null : (float) ByteBuffer.wrap(held(console, p), 1, 4).getInt(),
                    (p, v) -> console.set(21, faderId, ByteBuffer.allocate(5).put((byte) 4).putInt(v.intValue()).array()));
            QuSessionTest.checkBothWays(channel.strip.enabled, true, false, true,
                    p -> held(console, p) == null ? null : held(console, p)[4] != 0,
                    (p, v) -> console.set(21, 1, new byte[]{4, 0, 0, 0, (byte) (v ? 1 : 0)}));
            QuSessionTest.checkBothWays(channel.getName(), "Kick", "Snare", "Tom",
                    p -> held(console, p) == null ? null : new String(held(console, p), 3, held(console, p).length - 5, StandardCharsets.UTF_16BE),
                    (p, v) -> console.set(62, 1, ByteBuffer.allocate(5 + 2 * v.length()).put((byte) 9).putShort((short) (2 + 2 * v.length())).put(v.getBytes(StandardCharsets.UTF_16BE)).array()));
            mixer.getHost().close();
        } finally {
            port.release();
            ThreadPools.environment = previous;
        }
    }

    private static byte[] held(HiqnetConsole console, Property<?> p) {
        String[] address = p.getName().split("/");
        Map<Integer, byte[]> object = console.values.get(Integer.parseInt(address[0]));
        return object == null ? null : object.get(Integer.parseInt(address[1]));
    }
}
