/*
 * Mutable record of a scene's display name, save time and file name within the store.
 */
package lorviDex.scene;

public final class SceneInfo {
	public String name;
	public long time;
	public String fileName;
	
	public SceneInfo(String name, long time, String fileName) {
		this.name = name;
		this.time = time;
		this.fileName = fileName;
	}
}
