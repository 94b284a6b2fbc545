package lorviDex.protocol2;

import lorviDex.wire.PacketBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Collects frame descriptors and builds two byte arrays, a full packet and a header-only packet.
 * Both start with escape command 3, a -44 marker and the OR of all frame ids as a four-byte int,
 * and both end with escape command 1. The full packet also holds a -36 marker, then each frame's
 * type byte and body, then a -34 marker. Frames are kept sorted by type after each add, so build
 * writes them in ascending type order.
 */
public final class FrameBuilder {
    public final List<Frame> frames;

    /**
     * ids are ORed together, so distinct bit-flag ids combine but ids that share bits cannot be
     * told apart. With no frames the value is 0. The full packet is returned first, then the
     * header.
     */
    public final byte[][] build() {
        int idFlags = 0;
        for (int i = 0; i < this.frames.size(); ++i) {
            idFlags |= this.frames.get(i).id;
        }
        return new byte[][] { encodeFrames(idFlags, this.frames), header(idFlags) };
    }

    public final void add(final Frame... array) {
        this.frames.addAll(Arrays.asList(array));
        // Collections.sort is stable, so frames with equal types keep their insertion order. The
        // difference of two bytes cannot overflow an int.
        Collections.sort(this.frames, (f1, f2) -> f1.type - f2.type);
    }

    /**
     * Every frame with a matching id is removed, not just the first, by using the iterator's own
     * remove while walking the list.
     */
    public final void removeId(final int id) {
        final Iterator<Frame> iterator = this.frames.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id == id) {
                iterator.remove();
            }
        }
    }

    private static byte[] header(final int idFlags) {
        // 9 bytes: a 2-byte escape, the marker, a 4-byte int and a 2-byte escape.
        final byte[] array = new byte[9];
        Codec.writeEscape(array, 0, 3);
        int offset = 2;
        array[offset++] = -44;
        PacketBuffer.writeInt(array, offset, idFlags);
        offset += 4;
        Codec.writeEscape(array, offset, 1);
        return array;
    }

    private static byte[] encodeFrames(final int idFlags, final List<Frame> list) {
        // two escapes, marker, int, two markers and one type byte per frame
        int size = 11;
        // For example, frames of length 3 and 0 give 11 + 4 + 1 = 16 bytes.
        for (final Frame frame : list) {
            size += frame.length + 1;
        }
        final byte[] array = new byte[size];
        Codec.writeEscape(array, 0, 3);
        // writeFrames returns the position just after -34, which is where the closing escape goes;
        // it fills the last two bytes exactly.
        Codec.writeEscape(array, writeFrames(array, 2, idFlags, list), 1);
        return array;
    }

    private static int writeFrames(final byte[] array, int offset, final int idFlags, final List<Frame> list) {
        array[offset++] = -44;
        PacketBuffer.writeInt(array, offset, idFlags);
        offset += 4;
        array[offset++] = -36;
        for (final Frame frame : list) {
            array[offset++] = frame.type;
            for (int i = 0; i < frame.length; ++i) {
                // Body bytes count up from start rather than being copied from anywhere. For
                // example, start 10 with length 3 writes 10, 11, 12.
                array[offset++] = (byte)(frame.start + i);
            }
        }
        array[offset++] = -34;
        return offset;
    }

    public FrameBuilder() {
        this.frames = new ArrayList<>();
    }

    public static final class Frame
    {
        public final int id;
        public final byte type;
        public final int start;
        public final int length;

        public Frame(final int id, final byte type, final int start, final int length) {
            this.id = id;
            this.type = type;
            this.start = start;
            this.length = length;
        }
    }
}
