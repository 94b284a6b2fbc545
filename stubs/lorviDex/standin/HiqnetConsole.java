// Stands in for a console of the Si and Vi families (HiQnet over TCP): the console connects to the app's
// server on 127.0.0.1 port 3804, announces its model and firmware, keeps the parameter values it is sent
// and answers a subscription with the parameters of the objects it covers; a parameter it was never sent
// starts at int 0.
package lorviDex.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public final class HiqnetConsole implements AutoCloseable {

    static final int HELLO = 0, ACK = 8, PARAMS = 256, PARAMS_REPLY = 259, ATTRIBUTES = 269, SUBSCRIBE = 275;
    static final int TYPED = 0x04;
    static final int STRING = 9;

    public final String model;
    public final String firmware;
    /** held values: object address to (parameter id to type byte followed by the value's bytes) */
    public final Map<Integer, Map<Integer, byte[]>> values = new ConcurrentHashMap<>();
    public volatile int subscriptions;
    /** The parameters this console has, named "address/id"; each is sent, one message each, to a subscription. */
    public volatile Collection<String> parameters = List.of();

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final int session = 7;

    public HiqnetConsole(String model, String firmware, int port) throws IOException {
        this.model = model;
        this.firmware = firmware;
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
        socket.setTcpNoDelay(true);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        Thread t = new Thread(this::readLoop, "standin-hiqnet");
        t.setDaemon(true);
        t.start();
        // Hello with the session number and keep-alive window, then the session opening.
        ByteBuffer hello = ByteBuffer.allocate(47);
        hello.putShort((short) session).put((byte) 1).putShort((short) 16).put(new byte[16]).putInt(0)
                .putShort((short) 10000).put((byte) 1).put(new byte[6]).put((byte) 1).putInt(0).putInt(0).putInt(0);
        send(HELLO, TYPED, 0, hello.array());
        send(ACK, 0, 0, ByteBuffer.allocate(4).putShort((short) 1).putShort((short) 0x100).array());
    }

    /** The held value of parameter {@code id} at {@code address} as an int (types 0 to 5), or null. */
    public Integer intValue(int address, int id) {
        Map<Integer, byte[]> m = values.get(address);
        byte[] v = m == null ? null : m.get(id);
        if (v == null) return null;
        ByteBuffer b = ByteBuffer.wrap(v, 1, v.length - 1);
        switch (v[0]) {
            case 0: return (int) b.get();
            case 1: return b.get() & 0xFF;
            case 2: return (int) b.getShort();
            case 3: return b.getShort() & 0xFFFF;
            case 4: case 5: return b.getInt();
            case 6: return (int) b.getFloat();
            default: return null;
        }
    }

    private void readLoop() {
        try {
            while (true) {
                byte[] head = new byte[25];
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head);
                int headLen = head[1] & 0xFF;
                int length = h.getInt(2);
                long dest = h.getLong(12) >>> 16;
                int msg = h.getShort(18) & 0xFFFF;
                int flags = h.getShort(20) & 0xFFFF;
                in.readFully(new byte[headLen - 25]);
                byte[] body = new byte[length - headLen];
                in.readFully(body);
                handle(msg, flags, (int) dest, ByteBuffer.wrap(body));
            }
        } catch (IOException | RuntimeException e) {
            close();
        }
    }

    private void handle(int msg, int flags, int address, ByteBuffer b) throws IOException {
        if (msg == ATTRIBUTES && (flags & TYPED) == 0) {
            // A request for attributes: 0 model, 1 name, 4 firmware.
            int count = b.getShort() & 0xFFFF;
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(count >> 8);
            reply.write(count);
            for (int i = 0; i < count; i++) {
                int id = b.getShort() & 0xFFFF;
                reply.write(id >> 8);
                reply.write(id);
                reply.write(STRING);
                reply.write(string(id == 4 ? firmware : model));
            }
            send(ATTRIBUTES, TYPED, 0, reply.toByteArray());
        } else if (msg == PARAMS || msg == PARAMS_REPLY) {
            int count = b.getShort() & 0xFFFF;
            Map<Integer, byte[]> held = values.computeIfAbsent(address, a -> new ConcurrentHashMap<>());
            for (int i = 0; i < count; i++) {
                int id = b.getShort() & 0xFFFF;
                int start = b.position();
                int type = b.get();
                int size = type <= 1 ? 1 : type <= 3 ? 2 : type <= 6 ? 4 : type == 7 ? 8 : 2 + (b.getShort(b.position()) & 0xFFFF);
                byte[] v = new byte[1 + size];
                b.position(start);
                b.get(v);
                held.put(id, v);
            }
        } else if (msg == SUBSCRIBE) {
            b.getShort();
            int object = b.getInt();
            subscriptions++;
            Map<Integer, Set<Integer>> known = new TreeMap<>();
            for (String name : parameters) {
                String[] part = name.split("/");
                if (part.length == 2 && part[0].matches("\\d+") && part[1].matches("\\d+")) {
                    known.computeIfAbsent(Integer.parseInt(part[0]), a -> new TreeSet<>()).add(Integer.parseInt(part[1]));
                }
            }
            values.forEach((a, m) -> known.computeIfAbsent(a, k -> new TreeSet<>()).addAll(m.keySet()));
            // A subscription to one object is answered one parameter a message; one to an address that holds no
            // object covers all objects, one message each.
            boolean one = known.containsKey(object);
            Set<Integer> objects = one ? Set.of(object) : known.keySet();
            if (objects.isEmpty()) {
                send(PARAMS, TYPED, object, new byte[2]);
            }
            for (int a : objects) {
                Map<Integer, byte[]> held = values.computeIfAbsent(a, k -> new ConcurrentHashMap<>());
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                int count = 0;
                for (int id : known.get(a)) {
                    // A parameter not set yet starts at int 0 and is kept from then on.
                    reply.write(id >> 8);
                    reply.write(id);
                    reply.write(held.computeIfAbsent(id, i -> new byte[]{4, 0, 0, 0, 0}));
                    count++;
                    if (one) {
                        sendParams(a, count, reply);
                        reply.reset();
                        count = 0;
                    }
                }
                if (!one) {
                    sendParams(a, count, reply);
                }
            }
        }
    }

    private void sendParams(int object, int count, ByteArrayOutputStream params) throws IOException {
        ByteBuffer body = ByteBuffer.allocate(2 + params.size()).putShort((short) count).put(params.toByteArray());
        send(PARAMS, TYPED, object, body.array());
    }

    private static byte[] string(String s) {
        byte[] text = s.getBytes(StandardCharsets.UTF_16BE);
        return ByteBuffer.allocate(2 + text.length + 2).putShort((short) (text.length + 2)).put(text).array();
    }

    /** Sends a message from this console's object {@code source}. */
    private synchronized void send(int msg, int flags, int source, byte[] body) throws IOException {
        ByteBuffer p = ByteBuffer.allocate(25 + body.length);
        p.put((byte) 2).put((byte) 25).putInt(25 + body.length);
        p.putShort((short) 1).putInt(source);
        p.putShort((short) 0).putInt(0);
        p.putShort((short) msg).putShort((short) flags).put((byte) 5).putShort((short) 0);
        p.put(body);
        out.write(p.array());
        out.flush();
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
