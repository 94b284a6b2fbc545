package lorviDex.client;

import lorviDex.environment.Environment2;
import lorviDex.handler.MessageListener;
import lorviDex.message4.BaseMessage;
import lorviDex.message4.DspMessage;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class SqSessionTest {

    private static Client connect(List<DspMessage> received) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        Client client = new Client();
        client.listener = new MessageListener() {
            @Override public void onMessage(BaseMessage message) { }
            @Override public void onMessageSent(BaseMessage message) { }
            @Override public void onDspMessage(DspMessage message) {
                DspMessage copy = new DspMessage(message.objId);
                copy.arg1 = message.arg1;
                copy.value = message.value;
                received.add(copy);
            }
        };
        client.udpSender.setRemoteAddress(lo);
        client.udpSender.open();
        client.socket.connect(lo);
        client.start();
        assertNotNull("handshake", client.readySignal.poll(5, TimeUnit.SECONDS));
        return client;
    }

    @Test
    public void faderChangeIsHeldByConsoleAndComesBackOnSync() throws Exception {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? InetAddress.getLoopbackAddress() : null);
        try (QuSqGldConsole console = new QuSqGldConsole("SQ", "SQ-5", 51326)) {
            Client first = connect(new CopyOnWriteArrayList<>());
            assertEquals(1, first.state);
            assertEquals(1, console.syncRequests);

            DspMessage fader = new DspMessage(0x4f02);
            fader.arg1 = 1;
            fader.value = 0x7d00;
            first.send(fader);
            long end = System.currentTimeMillis() + 3000;
            while (console.values.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, console.values.size());
            assertEquals(0x7d00, (int) console.values.values().iterator().next());
            first.close();

            List<DspMessage> received = new CopyOnWriteArrayList<>();
            Client second = connect(received);
            end = System.currentTimeMillis() + 3000;
            while (received.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, received.size());
            assertEquals(0x4f02, received.get(0).objId);
            assertEquals(1, received.get(0).arg1);
            assertEquals(0x7d00, received.get(0).value);
            second.close();
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
