/*
 * Sends property values to the mixer as Messages. setChannel must run first, because it captures
 * the session's Connection and its registry used for address lookup. onAttach and attach split a
 * property name "src/method", map src to a destination through the registry's responses, and
 * encode the value into the body. onValue either queues a property in pendingParams or passes it
 * to onRemoved.
 */
package lorviDex.sync5;

import lorviDex.session2.Connection;
import lorviDex.buffer2.PacketBuffer;
import lorviDex.dispatch.RequestDispatcher;
import lorviDex.channel18.AbstractChannel;
import lorviDex.message2.Message;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParamSender extends PacketRegistry {

    private Connection connection;
    private RequestDispatcher mixerState;
    final List<Property<?>> pendingParams = new ArrayList<>();

    @Override
    public final void setChannel(AbstractChannel<?> session, MixerBase<?> model) {
        super.setChannel(session, model);
        // The session must be a MixerSession, or this cast throws.
        connection = ((MixerSession) session).mixer;
        mixerState = connection.registry;
    }

    @Override
    public final void onValue(Property m, boolean update) {
        if (update) pendingParams.add(m);
        else onRemoved(m);
    }

    @Override
    public final <T> void onAttach(Property<T> v) {
        // A flags value of −1 sends integers as two bytes.
        sendPacket(v.getName(), v.getValue(), -1);
    }

    @Override
    public final <T> void attach(Property<T> v, int flags) {
        sendPacket(v.getName(), v.getValue(), flags);
    }

    // path is "<src>/<method>"; src is mapped to its destination id
    private void sendPacket(String path, Object v, int flags) {
        // For a path such as "3/4098", src is 3 and method is 4098. Paths with fewer than two
        // parts, or with a src absent from responses, are dropped silently.
        int[] buf = StringUtils.splitToInts(path, '/');
        if (buf.length < 2) return;
        int src = buf[0];
        Integer dest = mixerState.responses.get(src);
        if (dest == null) return;
        Message msg = new Message();
        // Values of unsupported types are dropped before any address is set.
        if (!encodeValue(msg, v, flags)) return;
        msg.src = src;
        msg.dest = dest;
        msg.method = buf[1];
        connection.send(msg);
    }

    private static boolean encodeValue(Message msg, Object value, int flags) {
        if (value instanceof Float) {
            // Floats are truncated toward zero, so 2.7f gives 2 and −2.7f gives −2, then take the
            // two-byte path below.
            value = (int) (float) (Float) value;
        } else if (value instanceof Boolean) {
            msg.body = new byte[1];
            msg.body[0] = (byte) ((boolean) value ? 1 : 0);
            return true;
        } else if (!(value instanceof Integer)) {
            if (value instanceof String) {
                String s = (String) value;
                // This uses the platform default charset. The body is one byte longer, so its last
                // byte stays 0, and "abc" becomes 4 bytes ending in 0.
                byte[] bytes = s.getBytes();
                msg.body = new byte[bytes.length + 1];
                System.arraycopy(bytes, 0, msg.body, 0, bytes.length);
                return true;
            } else if (value instanceof byte[]) {
                // The caller's array becomes the body by reference, not as a copy.
                msg.body = (byte[]) value;
                return true;
            } else {
                return false;
            }
        } else if (flags == 1) {
            // integers with flags 1 go out as a single byte; floats always use two
            msg.body = new byte[]{(byte) (int) value};
            return true;
        }
        msg.body = new byte[2];
        // Every other integer, and every truncated float, is written as a two-byte short.
        PacketBuffer.writeShortAt(msg.body, 0, (int) value);
        return true;
    }
}
