/*
 * Callback that receives each discovery reply from Finder as a FinderResult.
 */
package lorviDex.session2;

public interface FinderListener {
    void onFound(FinderResult result);
}
