package lorviDex.session3;

import lorviDex.messages.Packet;
import lorviDex.messages.ParamList;
import lorviDex.messages.Parameters;
import lorviDex.messages.Parameters.Param;
import lorviDex.messages.SubscribeAll;
import lorviDex.serial.Serializers;
import lorviDex.server.ServerAcceptor;
import lorviDex.standin.HiqnetConsole;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ConsoleSessionTest {

    private static final int FADER = 1;

    @Test
    public void consolesOfBothFamiliesConnectSyncAndHoldAFaderChange() throws Exception {
        Server server = new Server();
        BlockingQueue<Object[]> announced = new LinkedBlockingQueue<>();
        server.addListener(new ConnectionListener() {
            @Override
            public void onDspMessage(Connection session) {
            }

            @Override
            public void onPacket(Connection session, ParamList m) {
                announced.add(new Object[] {session, m});
            }
        });
        server.acceptor.thread = new ServerAcceptor.AcceptThread(server);
        server.acceptor.thread.start();
        try {
            check(server, announced, "Si Expression 1", "V1.4", 0x0103);
            check(server, announced, "Soundcraft Vi1000", "4.7.0", 0x0304);
        } finally {
            server.acceptor.thread.interrupt();
            ServerAcceptor.AcceptThread.socketOf(server.acceptor.thread).close();
        }
    }

    private static void check(Server server, BlockingQueue<Object[]> announced, String model, String firmware,
            int address) throws Exception {
        try (HiqnetConsole console = new HiqnetConsole(model, firmware, 3804)) {
            Object[] hello = announced.poll(5, TimeUnit.SECONDS);
            assertNotNull("no announcement from " + model, hello);
            Map<Integer, Object> attributes = new HashMap<>();
            for (Param p : ((ParamList) hello[1]).items) attributes.put(p.id, p.value);
            assertEquals(model, attributes.get(0));
            assertEquals(firmware, attributes.get(4));

            Connection connection = (Connection) hello[0];
            BlockingQueue<Packet> received = new LinkedBlockingQueue<>();
            connection.packetSink = received::add;

            Parameters change = new Parameters();
            change.reset();
            change.params.add(Param.of(FADER, 612, Serializers.integerSerializer));
            change.header.setAddressBits(address);
            connection.send(change);

            SubscribeAll sync = new SubscribeAll();
            sync.reset();
            sync.address = address;
            sync.header.address = address;
            sync.header.receivedTime = address;
            sync.group = server.port;
            connection.send(sync);

            Parameters reply = (Parameters) received.poll(5, TimeUnit.SECONDS);
            assertNotNull("no sync reply from " + model, reply);
            assertEquals(address, (int) reply.header.receivedTime);
            assertEquals(1, reply.params.size());
            assertEquals(FADER, reply.params.get(0).id);
            assertEquals(612, reply.params.get(0).value);
            assertEquals(Integer.valueOf(612), console.intValue(address, FADER));
            connection.disconnect();
        }
    }
}
