/*
 * Callback that walk hands each traversed value along with its path and limits.
 */
package lorviDex.scene;

interface Visitor {
	boolean visit(Traversal t, Object value, int flags, int sceneLevel, String path, int totalOnLevel);
}
