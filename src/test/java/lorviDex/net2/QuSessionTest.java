package lorviDex.net2;

import lorviDex.message.DspSettings;
import lorviDex.message.MeterSubscribe;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysMessage;
import lorviDex.parser.PacketListener;
import lorviDex.proto180.ProtocolV180Factory;
import lorviDex.environment.Environment2;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class QuSessionTest {

    private static Client connect(List<DspSettings> received) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        Client client = new Client();
        client.network.setRemoteAddress(lo);
        client.network.open();
        client.udpSocket.connect(lo);
        MeterSubscribe hello = new MeterSubscribe();
        hello.meterId = client.network.getLocalPort();
        client.send(hello);
        client.sendStatus();
        assertNotNull("handshake", client.messageQueue.poll(5, TimeUnit.SECONDS));
        client.listener = new PacketListener() {
            @Override public void accept(SysMessage message) { }
            @Override public void accept(SysDataMessage message) { }
            @Override public void accept(DspSettings message) {
                DspSettings copy = new DspSettings();
                copy.sourceChannel = message.sourceChannel;
                copy.destChannel = message.destChannel;
                copy.amount = message.amount;
                received.add(copy);
            }
        };
        return client;
    }

    private static Environment2 loopbackEnvironment() {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? InetAddress.getLoopbackAddress() : null);
        return previous;
    }

    @Test
    public void firmwareBelow190SwitchesToTheOlderProtocol() throws Exception {
        Environment2 previous = loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("QU", "Qu-24", 51326)) {
            Client current = connect(new CopyOnWriteArrayList<>());
            assertFalse(current.currentSource instanceof ProtocolV180Factory);
            current.shutdown();
            console.minor = 82;
            Client older = connect(new CopyOnWriteArrayList<>());
            assertTrue(older.currentSource instanceof ProtocolV180Factory);
            older.shutdown();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    @Test
    public void faderChangeIsHeldByConsoleAndComesBackOnSync() throws Exception {
        Environment2 previous = loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("QU", "Qu-16", 51326)) {
            Client first = connect(new CopyOnWriteArrayList<>());
            assertEquals(first.network.getLocalPort(), console.clientUdpPort);
            assertEquals(1, first.state);

            DspSettings fader = new DspSettings();
            fader.sourceChannel = 3;
            fader.destChannel = 0x17;
            fader.amount = 0x6a12;
            first.send(fader);
            long end = System.currentTimeMillis() + 3000;
            while (console.values.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, console.values.size());
            assertEquals(0x6a12, (int) console.values.values().iterator().next());
            first.shutdown();

            List<DspSettings> received = new CopyOnWriteArrayList<>();
            Client second = connect(received);
            second.send(second.getMessageByType(6));
            end = System.currentTimeMillis() + 3000;
            while (received.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, console.syncRequests);
            assertEquals(1, received.size());
            assertEquals(3, received.get(0).sourceChannel);
            assertEquals(0x17, received.get(0).destChannel);
            assertEquals(0x6a12, received.get(0).amount);
            assertTrue(second.state == 1);
            second.shutdown();
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
