/*
 * Names pool threads NetThread0, NetThread1 and so on from an atomic counter, and marks them
 * daemon so they do not keep the JVM running.
 */
package lorviDex.netpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NetThreadFactory implements ThreadFactory {

	final NetExecutor owner;
	AtomicInteger threadCounter;

	NetThreadFactory (NetExecutor owner) {
		this.owner = owner;
		threadCounter = new AtomicInteger();
	}

	@Override
	public final Thread newThread (Runnable r) {
		Thread thread = new Thread(r, "NetThread" + threadCounter.getAndIncrement());
		thread.setDaemon(true);
		return thread;
	}

}
