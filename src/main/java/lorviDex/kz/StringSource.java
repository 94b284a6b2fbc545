/*
 * Provides two ways to name a cache key. The outer class returns the key's second field.
 * SubstringSource reads the Property stored in the key's first field and returns its name minus
 * the first offset characters.
 */
package lorviDex.kz;

import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.scene.CacheKey;
import lorviDex.scene.KeyNamer;

public final class StringSource implements KeyNamer {

  public final Channel source;

  public StringSource(Channel source) {
    this.source = source;
  }

  public static final class SubstringSource implements KeyNamer {

    private final int offset;

    public SubstringSource(int offset, byte unused) {
      this(offset);
    }

    private SubstringSource(int offset) {
      this.offset = offset;
    }

    @Override
    public final String keyOf(CacheKey key) {
      // The key's first field must hold a Property or the cast throws; an offset beyond the name
      // length makes substring throw.
      String name = ((Property) key.first).getName();
      return name.substring(offset);
    }
  }

  @Override
  public final String keyOf(CacheKey key) {
    return key.second;
  }
}
