/*
 * Holds a thread pool for network work plus two package-visible maps keyed by arbitrary objects.
 */
package lorviDex.netpool;

import com.badlogic.gdx.utils.ObjectMap;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NetExecutor {

	private final ExecutorService executor;
	final ObjectMap<Object, HttpURLConnection> connections;
	final ObjectMap<Object, Object> pendingRequests;

	public NetExecutor () {
		this(Integer.MAX_VALUE);
	}

	public NetExecutor (int maxThreads) {
		// No core threads and a SynchronousQueue: each task needs a free or new thread, beyond
		// maxThreads submissions are rejected, and idle threads end after 60 seconds.
		executor = new ThreadPoolExecutor(0, maxThreads, 60L, TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>(), new NetThreadFactory(this));
		connections = new ObjectMap<>();
		pendingRequests = new ObjectMap<>();
	}

}
