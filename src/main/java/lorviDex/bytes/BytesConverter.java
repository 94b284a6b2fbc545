package lorviDex.bytes;

import lorviDex.converter.Converter;

/**
 * Passes byte arrays through and maps anything else to null.
 */
public final class BytesConverter implements Converter<Object, byte[]> {

    @Override
    public Object convert(Object source) {
        return (source instanceof byte[]) ? (byte[]) source : null;
    }
    
}
