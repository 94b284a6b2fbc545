package lorviDex.client2;

import lorviDex.codec2.HashedValue;
import lorviDex.environment.Environment2;
import lorviDex.codec2.TypeCodec;
import lorviDex.parsing.CommandParser;
import lorviDex.parsing.FrameListener;
import lorviDex.protocol2.Codec;
import lorviDex.protocol2.HashUtil;
import lorviDex.standin.WingConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ProtocolClientTest {

    @Test
    public void valuesCrossTheSessionBothWaysWithEscapeBytesInside() throws Exception {
        Environment2 previous = ThreadPools.environment;
        ThreadPools.environment = (Environment2) Proxy.newProxyInstance(Environment2.class.getClassLoader(),
                new Class<?>[]{Environment2.class}, (proxy, method, args) -> method.getName().equals("getAddress") ? InetAddress.getLoopbackAddress() : null);
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            ProtocolClient client = new ProtocolClient();
            BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();
            client.listener = new FrameListener() {
                public void onData(byte[] data) { }
                public void onStart() { }
                public void onFrame(HashedValue frame) { frames.add(new Object[]{frame.hash, frame.value}); }
                public void onReset() { }
                public void onEnd() { }
                public void onClosed() { }
            };
            client.transport.connect(InetAddress.getLoopbackAddress());
            try {
                // 0xDF 0xD1 inside the value must not be read as a channel switch on either side
                int value = 0xDFD1DF05;
                client.send(Codec.encodeCommand(1));
                client.send(Codec.encodeValue(HashUtil.hash("ch.1.fdr"), CommandParser.intCodec, value));
                long end = System.currentTimeMillis() + 5000;
                while (!Integer.valueOf(value).equals(console.get("ch.1.fdr")) && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                assertEquals(value, console.get("ch.1.fdr"));

                client.send(Codec.encodeValue(HashUtil.hash("ch.1.fdr"), new TypeCodec.ZeroByteCodec(), null));
                Object[] reply = frames.poll(5, TimeUnit.SECONDS);
                assertNotNull(reply);
                assertEquals(HashUtil.hash("ch.1.fdr"), reply[0]);
                assertEquals(value, reply[1]);

                console.set("ch.2.name", "Vox");
                reply = frames.poll(5, TimeUnit.SECONDS);
                assertNotNull(reply);
                assertEquals(HashUtil.hash("ch.2.name"), reply[0]);
                assertEquals("Vox", reply[1]);
            } finally {
                client.closing = true;
                client.reset();
            }
        } finally {
            ThreadPools.environment = previous;
        }
    }
}
