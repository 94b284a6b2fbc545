package lorviDex.dispatch;

import lorviDex.channel17.Channel;
import lorviDex.codec.ByteCodec;
import lorviDex.message2.Message;
import lorviDex.message2.ResultListener;
import lorviDex.session2.Connection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers local ids with the device and keeps the device id each was given. A registration is answered
 * with method 2 and a body holding the local id (and, for parameter ids, the command to read them);
 * other method 2 replies carry a local id and a value.
 */
public final class RequestDispatcher {
    public static final int METHOD_REGISTER = 1;
    public static final int METHOD_REPLY = 2;
    public static final int METHOD_IDENTIFY = 0x0100;
    public static final int METHOD_INFO = 0x1002;

    public Connection channel;
    public ResultListener listener;
    public ResultListener secondaryListener;
    /** local id to the channel waiting for its registration */
    public final Map<Integer, Channel> pending = new ConcurrentHashMap<>();
    /** local id to the device id it was given */
    public final Map<Integer, Integer> responses = new ConcurrentHashMap<>();
    /** local id to the command that reads its values */
    public final Map<Integer, Integer> pendingParams = new ConcurrentHashMap<>();

    public void attach(Channel c) {
        c.attach(this);
        registerChannel(c);
    }

    public void registerChannel(Channel c) {
        pending.put(c.messageId, c);
        Message msg = new Message();
        msg.src = c.messageId;
        msg.method = METHOD_REGISTER;
        msg.body = c.messageName.getBytes();
        channel.send(msg);
    }

    public void dispatch(Message msg) {
        int id = ByteCodec.getShort(msg.body, 0);
        int value;
        if (msg.body.length == 2 || msg.body.length == 4) {
            responses.put(id, msg.src);
            if (msg.body.length == 4) {
                pendingParams.put(id, ByteCodec.getShort(msg.body, 2));
            }
            Channel c = pending.get(id);
            if (c != null) {
                c.tag = msg.src;
            }
            value = msg.src;
        } else {
            value = msg.body.length >= 3 ? ByteCodec.getShort(msg.body, msg.body.length - 2) : 0;
        }
        if (listener != null) {
            listener.onValue(id, value);
        }
        ResultListener second = secondaryListener;
        if (second != null) {
            second.onValue(id, value);
        }
    }

    public void sendInfo(Channel c) {
        Message msg = new Message();
        msg.src = c.messageId;
        msg.dest = c.tag;
        msg.method = METHOD_INFO;
        channel.send(msg);
    }

    /** asks device object dest to send what it holds under method what */
    public void sendCommand(int method, int dest, int what, boolean update, boolean reply) {
        Message msg = new Message();
        msg.dest = dest;
        msg.method = method;
        msg.body = new byte[]{0, 0, (byte) (update ? 1 : 0), (byte) (reply ? 1 : 0)};
        ByteCodec.putShort(msg.body, 0, what);
        channel.send(msg);
    }

    public void sendValue(int id, int command, int index, boolean update, boolean reply) {
        Integer dest = responses.get(id);
        if (dest == null) {
            return;
        }
        Message msg = new Message();
        msg.src = id;
        msg.dest = dest;
        msg.method = command;
        msg.body = new byte[]{0, 0, (byte) (update ? 1 : 0), (byte) (reply ? 1 : 0)};
        ByteCodec.putShort(msg.body, 0, index);
        channel.send(msg);
    }
}
