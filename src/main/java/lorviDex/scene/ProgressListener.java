/*
 * Receives load percentages; SceneLoader calls it only when the whole percent changes.
 */
package lorviDex.scene;

public interface ProgressListener {
	void onProgress(int percent);
}
