/*
 * Holds one shared instance of each serializer and maps a numeric type id back to that instance.
 */
package lorviDex.serial;

public final class Serializers {

  /* Serializer types */

  public static final ByteSerializer byteSerializer = new ByteSerializer();

  public static final UnsignedByteSerializer unsignedByteSerializer = new UnsignedByteSerializer();

  public static final ShortSerializer shortSerializer = new ShortSerializer();

  public static final CompactIntegerSerializer compactIntegerSerializer = new CompactIntegerSerializer();

  public static final IntegerSerializer integerSerializer = new IntegerSerializer();

  public static final LongSerializer longSerializer = new LongSerializer();

  public static final FloatSerializer floatSerializer = new FloatSerializer();

  public static final DoubleSerializer doubleSerializer = new DoubleSerializer();

  public static final ByteArraySerializer byteArraySerializer = new ByteArraySerializer();

  public static final StringSerializer stringSerializer = new StringSerializer();

  /**
   * The order must match each serializer's typeId, 0 for byte through 9 for string, because forId
   * indexes this array directly.
   */
  private static final Serializer[] serializers = new Serializer[]{byteSerializer, unsignedByteSerializer, shortSerializer, compactIntegerSerializer, integerSerializer, longSerializer, floatSerializer, doubleSerializer, byteArraySerializer, stringSerializer};

  /* public-api */

  public static Serializer forId(int typeId) {
    // Ids at or beyond the length give null; a negative id is not checked here and throws
    // ArrayIndexOutOfBoundsException.
    if (typeId >= serializers.length) {
      return null;
    } else {
      return serializers[typeId];
    }
  }

}
