package lorviDex.messages;

import lorviDex.serial.Serializer;
import lorviDex.serial.Serializers;
import java.util.ArrayList;
import java.util.List;
import lorviDex.wire.PacketBuffer;

/** Storage for arbitrary parameters.  */
public final class Parameters extends Packet {

    /** list of parameters in parameter packet */
    public final List<Param> params = new ArrayList<>();

    @Override
    public PacketBuffer encode() {
        // Set before super.encode so the port appears in the header.
        header.port = 256;
        final PacketBuffer s = super.encode();
        s.putShort(params.size());
        for(Param p : params)
            p.encode(s);
        return s;
    }

    /** Reads the parameter list; each entry carries a type and a value. */
    @Override
    public void decode(PacketBuffer s) {
        super.decode(s);
        final int count = s.getUnsignedShort();
        for (int o = 0; o < count; o++) {
            Param param = new Param();
            // The type and value are always read here, whatever the header options say.
            param.decode(s, true);
            params.add(param);
        }
    }

    /** Returns the size of this param packet */
    @Override
    public int size() {
        int o = 0;
        for(Param p : params) o += p.size();
        return super.size() + 2 + o;
    }

    @Override
    public String toString() {
        StringBuilder paramText = new StringBuilder();
        for(Param p : params) {
            paramText.append("\n\t");
            paramText.append(p.toString());
        }
        return "Parameters: "+header.getPort()+" "+Destination.formatAddress((int) header.address) + paramText;
    }

    /**
     * An individual parameter id/value pair within a list.
     */
    public static final class Param {
        /** parameter id */
        public int id;
        /** data type of entry */
        public Serializer codec;
        /** parameter value */
        public Object value;

        public static Param of(int q) {
            Param v = new Param();
            v.id = q;
            return v;
        }

        public static <T> Param of(int q, T v, Serializer<T> s) {
            final Param p = new Param();
            p.id=q;
            p.codec = s;
            p.value = v;
            return p;
        }

        public int size() {
            if(codec==null) return 2;
            // 2 bytes for the id plus 1 type byte plus the size of the value.
            return 3 + codec.sizeOf(value);
        }

        /** encode the parameter entry into the data stream */
        public void encode(PacketBuffer data) {
            data.putShort(id);
            // An entry without a codec is written as its 2-byte id only.
            if(codec==null) return;
            data.writeByte((byte)codec.typeId());
            codec.write(value, data);
        }

        /** decode one parameter entry; the type and value only when {@code dataType} is set */
        public void decode(PacketBuffer data, boolean dataType) {
            id    = data.getUnsignedShort();
            if(!dataType) return;
            final Serializer s = Serializers.forId(data.readByte());
            // An unknown type id leaves codec and value unset, and the bytes of the value are not
            // read, so the entries that follow are read at the wrong position.
            if(s == null) return;
            codec = s;
            value = s.read(data);
        }

        @Override
        public final String toString() {
            return "Param id "+id+" "+codec+" "+value;
        }
    }
}
