package lorviDex.session2;

import lorviDex.channel17.Channel;
import lorviDex.codec.ByteCodec;
import lorviDex.environment.Environment2;
import lorviDex.message2.Message;
import lorviDex.message2.RawMessage;
import lorviDex.parse.MessageListener;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class GldSessionTest {

    private static Connection connect(List<Message> received) throws Exception {
        Connection connection = new Connection();
        connection.connect(InetAddress.getLoopbackAddress());
        connection.setPrimaryListener(new MessageListener() {
            @Override public void onMessage(Message message) { received.add(message); }
            @Override public void onRawMessage(RawMessage message) { }
        });
        connection.registry.attach(new Channel(500, "Mixer"));
        long end = System.currentTimeMillis() + 3000;
        while (connection.registry.responses.get(500) == null && System.currentTimeMillis() < end) Thread.sleep(20);
        assertNotNull("registered", connection.registry.responses.get(500));
        return connection;
    }

    @Test
    public void faderChangeIsHeldByConsoleAndComesBackOnSync() throws Exception {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? InetAddress.getLoopbackAddress() : null);
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            Connection first = connect(new CopyOnWriteArrayList<>());
            assertEquals("GLD-80 V1.61 rev 4321", first.transport.boxName);
            assertEquals(first.transport.tag, (int) first.registry.responses.get(100));

            int dest = first.registry.responses.get(500);
            Message fader = new Message();
            fader.src = 500;
            fader.dest = dest;
            fader.method = 0x0210;
            fader.body = new byte[2];
            ByteCodec.putShort(fader.body, 0, 0x5a3c);
            first.send(fader);
            long end = System.currentTimeMillis() + 3000;
            while (console.values.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(Integer.valueOf(0x5a3c), console.values.get(dest + "/" + 0x0210));
            first.disconnect();

            List<Message> received = new CopyOnWriteArrayList<>();
            Connection second = connect(received);
            second.registry.sendCommand(0x1010, second.registry.responses.get(500), 0x0210, true, false);
            end = System.currentTimeMillis() + 3000;
            while (received.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, received.size());
            assertEquals(500, received.get(0).dest);
            assertEquals(0x0210, received.get(0).method);
            assertEquals(0x5a3c, ByteCodec.getShort(received.get(0).body, 0));
            second.disconnect();
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
