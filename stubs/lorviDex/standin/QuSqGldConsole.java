// Stands in for a console of the Qu, SQ or GLD family on the network: answers "<family> Find" discovery
// datagrams (UDP 51320) with its name, and serves the family's TCP session (Qu and SQ on 51326, GLD on 51321)
// on 127.0.0.1, keeping every value and name it is sent and answering sync requests with what it holds: Qu values,
// channel and scene names and its scene index; SQ values after its status; GLD registrations with the command that
// reads an object's values, each read with the value or name held (an unset value 0), its identity from its name.
// set and setName change a value or name on the console and send it to the connected apps.
package lorviDex.standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QuSqGldConsole implements AutoCloseable {

    public static final int DISCOVERY_PORT = 51320;
    /** GLD: the method that reads a value of an object, given in the body */
    private static final int READ = 0x1010;

    /** "QU", "SQ" or "GLD": the family this console speaks for */
    public final String family;
    public final String name;
    /** held DSP values: address bytes (as hex) to value */
    public final Map<String, Integer> values = new ConcurrentHashMap<>();
    /** held names: Qu "type/id", GLD "object/method" (as in values) to the name */
    public final Map<String, String> names = new ConcurrentHashMap<>();
    /** UDP port the client announced, or -1 */
    public volatile int clientUdpPort = -1;
    public volatile int syncRequests;
    /** Qu: model number and firmware version the console reports */
    public volatile int model = 1, major = 1, minor = 95;
    /** Qu: scene names by index (kept from the app's writes), and the current and next scene */
    public final Map<Integer, String> scenes = new java.util.concurrent.ConcurrentSkipListMap<>();
    public volatile int currentScene, nextScene;
    /** SQ: the protocol level the console reports in its status (5 and above: the extended messages) */
    public volatile int sqLevel = 4;
    /** GLD: the number of mixes the console reports in its identity */
    public volatile int gldMixes = 4;
    private final long started = System.currentTimeMillis();

    private final ServerSocket server;
    private final DatagramSocket discovery;
    private final DatagramSocket udp;
    private final List<Socket> clients = new ArrayList<>();
    /** GLD: local ids of the client's registrations and the object ids given to them */
    private final Map<Integer, Integer> objectOf = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> idOf = new ConcurrentHashMap<>();
    private volatile boolean running = true;
    private final Thread acceptor;

    public QuSqGldConsole(String family, String name, int tcpPort) throws IOException {
        this.family = family;
        this.name = name;
        InetAddress lo = InetAddress.getLoopbackAddress();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(lo, tcpPort));
        discovery = new DatagramSocket(null);
        discovery.setReuseAddress(true);
        discovery.bind(new InetSocketAddress(lo, DISCOVERY_PORT));
        udp = new DatagramSocket(0, lo);
        thread("discovery", this::serveDiscovery);
        thread("udp", this::serveUdp);
        acceptor = thread("accept", this::acceptLoop);
    }

    /** GLD: the object id given (or to be given) to a local id's registration */
    public int objectOf(int localId) {
        return objectOf.computeIfAbsent(localId, id -> objectOf.size() + 1);
    }

    /** Sets a value on the console (key as in values) and sends it to the connected clients. */
    public void set(String key, int value) throws IOException {
        values.put(key, value);
        if ("GLD".equals(family)) {
            String[] k = key.split("/");
            int object = Integer.parseInt(k[0]);
            toClients(gldFrame(object, idOf.get(object), Integer.parseInt(k[1]), new byte[]{(byte) value, (byte) (value >> 8)}));
        } else {
            toClients(dspFrame(key, value, "SQ".equals(family) ? 7 : 8));
        }
    }

    /** Names a channel on the console (key as in names) and sends the name to the connected clients. */
    public void setName(String key, String text) throws IOException {
        names.put(key, text);
        toClients(nameFrame(key, text));
    }

    private void toClients(byte[] frame) throws IOException {
        synchronized (clients) {
            for (Socket s : clients) {
                if (!s.isClosed()) write(s.getOutputStream(), frame);
            }
        }
    }

    private byte[] nameFrame(String key, String text) {
        String[] k = key.split("/");
        int a = Integer.parseInt(k[0]), b = Integer.parseInt(k[1]);
        if ("GLD".equals(family)) {
            return gldFrame(a, idOf.get(a), b, (text + "\0").getBytes());
        }
        // type, id and the name in nine bytes, as the app writes it
        byte[] payload = new byte[11];
        payload[0] = (byte) a;
        payload[1] = (byte) b;
        byte[] t = text.getBytes();
        System.arraycopy(t, 0, payload, 2, Math.min(t.length, 9));
        return quFrame(8, payload);
    }

    private Thread thread(String what, Runnable r) {
        Thread t = new Thread(r, "standin-" + family + "-" + what);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private void serveDiscovery() {
        byte[] buf = new byte[256];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                discovery.receive(p);
                String text = new String(p.getData(), 0, p.getLength());
                if (text.equalsIgnoreCase(family + " Find")) {
                    byte[] reply = name.getBytes();
                    discovery.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /** keep-alive datagrams are sent back to their sender unchanged */
    private void serveUdp() {
        byte[] buf = new byte[1500];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                udp.send(new DatagramPacket(p.getData(), p.getLength(), p.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                synchronized (clients) {
                    clients.add(s);
                }
                thread("session", () -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            if ("GLD".equals(family)) {
                serveGld(in, out);
                return;
            }
            while (running) {
                int marker = in.read();
                if (marker < 0) {
                    return;
                }
                if (marker == 0xF7) {
                    byte[] body = new byte["SQ".equals(family) ? 7 : 8];
                    in.readFully(body);
                    onDsp(body);
                } else if (marker == 0x7F) {
                    int type = in.read();
                    int length = "SQ".equals(family) ? readLe(in, 4) : readLe(in, 2);
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    if ("SQ".equals(family)) {
                        onSqMessage(type, payload, out);
                    } else {
                        onQuMessage(type, payload, out);
                    }
                }
            }
        } catch (IOException e) {
            // client gone
        }
    }

    private void serveGld(DataInputStream in, OutputStream out) throws IOException {
        while (running) {
            int marker = in.read();
            if (marker < 0) {
                return;
            }
            if (marker == 0xE0) {
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                if (payload.length == 4 && payload[0] == 1 && payload[1] == 3) {
                    clientUdpPort = ((payload[2] & 0xff) << 8) | (payload[3] & 0xff);
                    int port = udp.getLocalPort();
                    write(out, new byte[]{(byte) 0xE0, 0, 4, 2, 3, (byte) (port >> 8), (byte) port});
                }
            } else if (marker == 0x7F) {
                int src = in.readUnsignedShort();
                int dest = in.readUnsignedShort();
                int method = in.readUnsignedShort();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                onGldMessage(src, dest, method, body, out);
            }
        }
    }

    private void onGldMessage(int src, int dest, int method, byte[] body, OutputStream out) throws IOException {
        // 0x1002 with a body is a write (a channel's name), kept as the others; the identity request has none
        switch (method == 0x1002 && body.length > 0 ? -1 : method) {
            case 1: {
                int object = objectOf(src);
                idOf.put(object, src);
                // the local id and the command that reads the object's values
                write(out, gldFrame(object, 0, 2, new byte[]{(byte) (src >> 8), (byte) src, (byte) (READ >> 8), (byte) READ}));
                break;
            }
            case 0x0100: {
                byte[] text = (name + "\0").getBytes();
                write(out, gldFrame(dest, src, 2, text));
                break;
            }
            case 0x1002: {
                // identity: type, version and revision (from the name's "Vx.y"), serial, mixes, family, class, status, flags
                java.util.regex.Matcher v = java.util.regex.Pattern.compile("V(\\d+)\\.(\\d+)").matcher(name);
                boolean found = v.find();
                byte version = (byte) (found ? Integer.parseInt(v.group(1)) : 0), revision = (byte) (found ? Integer.parseInt(v.group(2)) : 0);
                write(out, gldFrame(dest, src, 0x1003, new byte[]{1, version, revision, 0, (byte) gldMixes, 1, 0, 1, 0, 0}));
                break;
            }
            case READ: {
                syncRequests++;
                int what = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                String name = names.get(dest + "/" + what);
                int value = values.getOrDefault(dest + "/" + what, 0);
                Integer id = idOf.get(dest);
                if (id != null) {
                    write(out, name != null ? nameFrame(dest + "/" + what, name) : gldFrame(dest, id, what, new byte[]{(byte) value, (byte) (value >> 8)}));
                }
                break;
            }
            default:
                if (body.length == 1) {
                    values.put(dest + "/" + method, body[0] & 0xff);
                } else if (body.length == 2) {
                    values.put(dest + "/" + method, (body[0] & 0xff) | ((body[1] & 0xff) << 8));
                } else if (body.length > 2 && body[body.length - 1] == 0) {
                    names.put(dest + "/" + method, new String(body, 0, body.length - 1));
                }
                break;
        }
    }

    private static byte[] gldFrame(int src, int dest, int method, byte[] body) {
        byte[] f = new byte[9 + body.length];
        f[0] = 0x7F;
        f[1] = (byte) (src >> 8);
        f[2] = (byte) src;
        f[3] = (byte) (dest >> 8);
        f[4] = (byte) dest;
        f[5] = (byte) (method >> 8);
        f[6] = (byte) method;
        f[7] = (byte) (body.length >> 8);
        f[8] = (byte) body.length;
        System.arraycopy(body, 0, f, 9, body.length);
        return f;
    }

    private void onDsp(byte[] body) {
        int n = body.length;
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < n - 2; i++) {
            key.append(String.format("%02x", body[i]));
        }
        values.put(key.toString(), (body[n - 2] & 0xff) | ((body[n - 1] & 0xff) << 8));
    }

    private void onQuMessage(int subtype, byte[] payload, OutputStream out) throws IOException {
        if (subtype == 0 && payload.length >= 2) {
            clientUdpPort = (payload[0] & 0xff) | ((payload[1] & 0xff) << 8);
            int port = udp.getLocalPort();
            write(out, quFrame(0, new byte[]{(byte) port, (byte) (port >> 8)}));
        } else if (subtype == 4 && payload.length > 0 && payload[0] == 0) {
            write(out, quFrame(1, new byte[]{(byte) model, (byte) major, (byte) minor, 0}));
        } else if (subtype == 8 && payload.length >= 2) {
            int end = 2;
            while (end < payload.length && payload[end] != 0) end++;
            names.put(payload[0] + "/" + (payload[1] & 0xff), new String(payload, 2, end - 2));
        } else if (subtype == 4 && payload.length > 0 && payload[0] == 2) {
            syncRequests++;
            write(out, quFrame(6, new byte[0]));
            sendValues(out, 8);
            for (Map.Entry<String, String> e : names.entrySet()) {
                write(out, nameFrame(e.getKey(), e.getValue()));
            }
        } else if (subtype == 23 && payload.length >= 8) {
            // a scene name: index, lock, five spare bytes, the name
            int end = 8;
            while (end < payload.length && payload[end] != 0) end++;
            scenes.put((payload[0] & 0xff) | ((payload[1] & 0xff) << 8), new String(payload, 8, end - 8));
        } else if (subtype == 4 && payload.length > 0 && payload[0] == 15) {
            // the scene names, 40 bytes each: index, in use, five spare bytes, the name
            byte[] list = new byte[2 + 40 * scenes.size()];
            list[0] = 1;
            int at = 2;
            for (Map.Entry<Integer, String> e : scenes.entrySet()) {
                list[at] = (byte) (int) e.getKey();
                list[at + 1] = (byte) (e.getKey() >> 8);
                list[at + 2] = 1;
                byte[] text = e.getValue().getBytes();
                System.arraycopy(text, 0, list, at + 8, Math.min(text.length, 13));
                at += 40;
            }
            write(out, quFrame(22, list));
            write(out, quFrame(11, new byte[]{(byte) nextScene, (byte) (nextScene >> 8), (byte) currentScene, (byte) (currentScene >> 8)}));
        }
    }

    private void onSqMessage(int type, byte[] payload, OutputStream out) throws IOException {
        if (type == 0) {
            int port = udp.getLocalPort();
            write(out, sqFrame(0, new byte[]{(byte) port, (byte) (port >> 8)}));
        } else if (type == 11) {
            // status: mode, ready, protocol level, priority, seconds up, then the fixed trailing bytes
            int up = (int) ((System.currentTimeMillis() - started) / 1000);
            syncRequests++;
            write(out, sqFrame(2, new byte[]{0, 1, (byte) sqLevel, 0, (byte) up, (byte) (up >> 8), 0, 0, 0, 4, 0, 0}));
            sendValues(out, 7);
        }
    }

    private void sendValues(OutputStream out, int bodyLength) throws IOException {
        for (Map.Entry<String, Integer> e : values.entrySet()) {
            write(out, dspFrame(e.getKey(), e.getValue(), bodyLength));
        }
    }

    private static byte[] dspFrame(String key, int value, int bodyLength) {
        byte[] frame = new byte[bodyLength + 1];
        frame[0] = (byte) 0xF7;
        for (int i = 0; i < key.length() / 2; i++) {
            frame[1 + i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
        }
        frame[bodyLength - 1] = (byte) value;
        frame[bodyLength] = (byte) (value >> 8);
        return frame;
    }

    private static byte[] quFrame(int subtype, byte[] payload) {
        byte[] f = new byte[4 + payload.length];
        f[0] = 0x7F;
        f[1] = (byte) subtype;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 4, payload.length);
        return f;
    }

    private static byte[] sqFrame(int type, byte[] payload) {
        byte[] f = new byte[6 + payload.length];
        f[0] = 0x7F;
        f[1] = (byte) type;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 6, payload.length);
        return f;
    }

    private static int readLe(DataInputStream in, int bytes) throws IOException {
        int v = 0;
        for (int i = 0; i < bytes; i++) {
            v |= in.readUnsignedByte() << (8 * i);
        }
        return v;
    }

    private static synchronized void write(OutputStream out, byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    @Override
    public void close() {
        running = false;
        discovery.close();
        udp.close();
        try {
            server.close();
            // the listening socket is let go only once the accept loop has left accept(), so the next console can bind
            acceptor.join(2000);
        } catch (IOException | InterruptedException ignored) {
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
