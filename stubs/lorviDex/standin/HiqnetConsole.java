// Stands in for a console of the Si and Vi families (HiQnet over TCP): the console connects to the app's
// server on 127.0.0.1 port 3804, announces its model and firmware, keeps the parameter values it is sent
// and answers a subscription with the parameters of the objects it covers, from its own table of objects (sized by
// its model's input strips and DCAs); a parameter it was never sent holds the zero value of its type.
package lorviDex.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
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
    static final int OBJECTS = 64;

    public final String model;
    public final String firmware;
    /** held values: object address to (parameter id to type byte followed by the value's bytes) */
    public final Map<Integer, Map<Integer, byte[]>> values = new ConcurrentHashMap<>();
    public volatile int subscriptions;
    /** The console's name, answered as attribute 1 (0 is the model, 4 the firmware). */
    public volatile String name = "Stage";
    /** object address to the number of its parameters (ids 1 to n) */
    private final Map<Integer, Integer> table = new TreeMap<>();
    /** the objects whose parameters are names (strings); the others hold 32-bit ints */
    private final Set<Integer> nameObjects = new TreeSet<>();

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final int session = 7;

    public HiqnetConsole(String model, String firmware, int port) throws IOException {
        this.model = model;
        this.firmware = firmware;
        // input strips and DCAs of the models: the Si Performer (and Impact), the other Si, then the Vi
        boolean performer = model.startsWith("Si Performer") || model.startsWith("Si Impact");
        int strips = performer ? 68 : model.startsWith("Si") ? 60 : 96, dcas = performer || !model.startsWith("Si") ? 8 : 0;
        table.put(1, 36);
        table.put(2, 4);
        for (int mix = 3; mix <= 16; mix++) table.put(mix, 2 * strips);
        for (int matrix = 17; matrix <= 20; matrix++) table.put(matrix, 34);
        table.put(21, 2 * strips);
        table.put(62, strips);
        table.put(63, 21);
        nameObjects.addAll(List.of(62, 63));
        for (int strip = 0; strip < strips; strip++) table.put(66 + strip, 41);
        for (int output = 0; output < 20; output++) table.put(78 + strips + output, 66);
        for (int send = 0; send < 2; send++) table.put(158 + dcas / 2 + send, 2 * strips);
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

    /** Sets a parameter on the console side (a type byte followed by the value) and sends it to the app. */
    public void set(int address, int id, byte[] value) throws IOException {
        values.computeIfAbsent(address, a -> new ConcurrentHashMap<>()).put(id, value);
        ByteArrayOutputStream param = new ByteArrayOutputStream();
        param.write(id >> 8);
        param.write(id);
        param.write(value);
        sendParams(address, 1, param);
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
            // A request for attributes: 0 model, 1 name, 4 firmware; one it has not is left out of the answer.
            int count = b.getShort() & 0xFFFF;
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int answered = 0;
            for (int i = 0; i < count; i++) {
                int id = b.getShort() & 0xFFFF;
                String value = id == 0 ? model : id == 1 ? name : id == 4 ? firmware : null;
                if (value == null) continue;
                reply.write(id >> 8);
                reply.write(id);
                reply.write(STRING);
                reply.write(string(value));
                answered++;
            }
            byte[] attributes = reply.toByteArray();
            send(ATTRIBUTES, TYPED, 0, ByteBuffer.allocate(2 + attributes.length).putShort((short) answered).put(attributes).array());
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
            // A subscription to one object is answered one parameter a message; one to the address of the objects
            // (64) covers all objects, one message each; the device itself (0) holds no parameters.
            boolean one = table.containsKey(object);
            Set<Integer> objects = one ? Set.of(object) : object == OBJECTS ? table.keySet() : Set.of();
            if (objects.isEmpty()) {
                send(PARAMS, TYPED, object, new byte[2]);
            }
            for (int a : objects) {
                Map<Integer, byte[]> held = values.computeIfAbsent(a, k -> new ConcurrentHashMap<>());
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                int count = 0;
                for (int id = 1; id <= table.get(a); id++) {
                    reply.write(id >> 8);
                    reply.write(id);
                    reply.write(held.getOrDefault(id, nameObjects.contains(a) ? new byte[]{STRING, 0, 2, 0, 0} : new byte[]{4, 0, 0, 0, 0}));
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
