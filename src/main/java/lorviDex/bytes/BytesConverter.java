/*
 * Passes a byte array source through unchanged and turns any other source, null included, into
 * null.
 */
package lorviDex.bytes;

import lorviDex.convert.Converter;

public final class BytesConverter implements Converter<Object, byte[]> {

    @Override
    public byte[] convert(Object source) {
        return (source instanceof byte[]) ? (byte[]) source : null;
    }
    
}
