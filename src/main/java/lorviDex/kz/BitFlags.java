/*
 * Builds up the public flags value through chained calls, OR-ing in each bit whose test mask
 * overlaps the fixed constructor mask.
 */
package lorviDex.kz;

public final class BitFlags {

  private final int mask;
  public int flags = 0;

  public BitFlags(int mask) {
    this.mask = mask;
  }

  public final BitFlags orIfMasked(int mask, int modulationFlag) {
    if ((mask & this.mask) != 0) flags |= modulationFlag;
    return this;
  }
}
