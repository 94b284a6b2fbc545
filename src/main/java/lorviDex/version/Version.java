/*
 * Version contract: ordered comparison, raw integer parts and per-part differences.
 */
package lorviDex.version;

public interface Version {
	int compareTo(Version other);
	int[] getParts();
	int[] differenceFrom(Version other);
}
