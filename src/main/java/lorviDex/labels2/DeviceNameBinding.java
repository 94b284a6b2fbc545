/*
 * Pulls a name and a number out of a raw byte message. The name is kept in name2, and the number
 * is pushed through the number property so that its listeners fire. Messages shorter than 0x48
 * bytes are ignored.
 */
package lorviDex.labels2;

import lorviDex.bytes.BytesConverter;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;

import java.io.UnsupportedEncodingException;

public final class DeviceNameBinding extends BaseProperty<byte[]> {
    
    public String name2;
    public BaseProperty<Integer> number = BaseProperty.createValue(0);

    public DeviceNameBinding(PacketRegistry registry, String index) {
        super(registry, index, new byte[0], new BytesConverter());
    }

    @Override
    public void setValue(byte[] message, Object origin, Property<byte[]> target) {
        byte[] bytes = message;

        // A message this short leaves name2 and number untouched.
        if (bytes.length < 0x48) {
            return;
        }

        // The number sits in byte 2, the name in the 19 bytes after it.
        try {
            // trim also strips NUL padding, because it removes every char up to U+0020. US-ASCII
            // is a charset every Java platform must provide, so the catch is not expected to run.
            name2 = new String(bytes, 3, 19, "US-ASCII").trim();
        } catch (UnsupportedEncodingException ignore) {
        }

        // The byte is sign-extended, so 0x05 gives 5 and 0xFB gives -5. number is set after name2,
        // so its listeners already see the new name. This override never calls the superclass
        // setValue.
        number.setValue(Integer.valueOf(bytes[2]), origin);
    }
    
}
