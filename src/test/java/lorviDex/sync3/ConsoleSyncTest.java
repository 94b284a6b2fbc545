package lorviDex.sync3;

import lorviDex.environment.Environment2;
import lorviDex.events.EventListener;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.net2.QuSessionTest;
import lorviDex.parser.KeyListener;
import lorviDex.property.Property;
import lorviDex.standin.OscConsole;
import lorviDex.threads.ThreadPools;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.UdpTransport;
import org.junit.Test;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ConsoleSyncTest {

    /**
     * The connection's wire side: "/info", "/xremote", a sync pass of node reads answered by the console, a fader
     * write the console keeps, a change pushed back by the console, and a meter blob.
     */
    @Test
    public void connectsSyncsAndWritesAFaderOverOsc() throws Exception {
        // Broadcasts go elsewhere: sync reads must reach the connected console itself.
        Environment2 previous = QuSessionTest.environmentAt(InetAddress.getByName("127.0.0.2"));
        UdpTransport socket = new UdpTransport(OscConsole.X32_PORT);
        try (OscConsole console = new OscConsole(OscConsole.X32_PORT, "osc-server", "X32", "4.06")) {
            console.set("/ch/01/mix/fader", 0.75f);
            console.set("/ch/01/mix/on", 1);
            console.set("/ch/02/mix/fader", 0.5f);

            List<KeyListener> pending = new CopyOnWriteArrayList<>();
            SyncController sync = new SyncController(socket);
            BlockingQueue<NamedValue> replies = new LinkedBlockingQueue<>();
            ArgCodec codec = new ArgCodec();
            socket.setListener(new DatagramListener() {
                public void onDatagram(byte[] data, int size, InetAddress remote, int port) {
                    NamedValue packet = new NamedValue();
                    codec.parseEntry(data, size, packet);
                    if ("node".equals(packet.name)) {
                        String path = "/node" + KeyListener.toNodePath((String) packet.value);
                        for (KeyListener node : pending) {
                            if (node.getName().equals(path)) {
                                node.onChannelAdded(packet);
                                for (SyncWorker worker : sync.workers) {
                                    if (worker.current == node) {
                                        worker.replied = true;
                                        synchronized (node) {
                                            node.notifyAll();
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                    if (packet.type == 4) packet.value = ((byte[]) packet.value).clone();
                    replies.add(packet);
                }
                public void onClosed() { }
            });
            socket.setRemoteAddress(InetAddress.getLoopbackAddress());
            socket.open();

            socket.accept(ArgCodec.encodeString("/info"));
            NamedValue info = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull(info);
            assertEquals("/info", info.name);
            assertEquals("X32", info.values[2]);
            assertEquals("4.06", info.values[3]);

            socket.accept("/xremote".getBytes());

            // A read is resent every 50 ms until answered, so an item may come more than once.
            Map<Integer, String> ch1 = new ConcurrentHashMap<>(), ch2 = new ConcurrentHashMap<>();
            pending.add(new KeyListener("/ch/01/mix", ch1::put));
            pending.add(new KeyListener("ch/02/mix", ch2::put));
            List<Integer> progress = new CopyOnWriteArrayList<>();
            List<String> failures = new CopyOnWriteArrayList<>();
            sync.addListener(new EventListener() {
                public void onMessage(String text) { failures.add(text); }
                public void onCode(int state) { progress.add(state); }
                public boolean isActive() { return true; }
            });
            sync.segments = pending.toArray(new Property[0]);
            sync.setMode(0);
            sync.update();
            long end = System.currentTimeMillis() + 5000;
            while (!sync.isReady() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertTrue(sync.isReady());
            assertTrue(failures.isEmpty());
            // every field of the node in the console's order, the ones never set at their defaults
            assertEquals(Map.of(1, "ON", 2, "0.0", 3, "OFF", 4, "+0", 5, "OFF", 6, "-oo"), ch1);
            assertEquals(Map.of(1, "ON", 2, "-10.0", 3, "OFF", 4, "+0", 5, "OFF", 6, "-oo"), ch2);
            assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

            socket.accept(ArgCodec.encodeFloat("/ch/01/mix/fader", 0.6f));
            end = System.currentTimeMillis() + 5000;
            while (!Float.valueOf(0.6f).equals(console.get("/ch/01/mix/fader")) && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(0.6f, console.get("/ch/01/mix/fader"));
            socket.accept(ArgCodec.encodeString("/ch/01/mix/fader"));
            NamedValue read = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull(read);
            assertEquals("/ch/01/mix/fader", read.name);
            assertEquals(0.6f, read.value);

            console.set("/ch/02/mix/fader", 0.25f);
            NamedValue pushed = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull(pushed);
            assertEquals("/ch/02/mix/fader", pushed.name);
            assertEquals(0.25f, pushed.value);

            console.meterLevel = 0.5f;
            socket.accept(ArgCodec.encodeStringValue("/meters", "/meters/6"));
            NamedValue meters = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull(meters);
            assertEquals("/meters/6", meters.name);
            assertEquals(4, meters.type);
            byte[] half = {0, 0, 0, 0x3f};
            assertArrayEquals(new byte[]{4, 0, 0, 0}, Arrays.copyOfRange((byte[]) meters.value, 0, 4));
            assertArrayEquals(half, Arrays.copyOfRange((byte[]) meters.value, 4, 8));
        } finally {
            socket.close();
            ThreadPools.environment = previous;
        }
    }
}
