package lorviDex.library;

/**
 * Optional preset library support of a mixer; a mixer without a library returns null for it.
 */
public interface LibrarySupport {
}
