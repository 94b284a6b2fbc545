/*
 * A unit of loading work run by execute, tied to a SceneLoader.
 */
package lorviDex.scene;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public interface LoadTask {
	void execute() throws IOException, InterruptedException, TimeoutException;
	SceneLoader getLoader();
}
