package lorviDex.backend2;

import java.io.IOException;

/**
 * Represents a task to be executed on a separate background thread.
 */
public final class BackgroundTask<T> implements Runnable {

	/**
	 * The work to perform, such as network logic or some IO.
	 * It runs on the background thread.
	 */
	public interface Worker<T> {

		T run () throws ApiException, IOException;

	}

	/**
	 * The callbacks that receive the outcome of the task.
	 * They are invoked on the background thread.
	 */
	public interface Callback<T> {

		default void onStart () {}

		void onApiError (ApiException apiError);

		void onIoError (IOException ioError);

		void onSuccess (T result);

		default void onFinish () {}

	}

	private final Worker<T> worker;
	private final Callback<T> callback;

	private BackgroundTask (Worker<T> worker, Callback<T> callback) {
		this.worker = worker;
		this.callback = callback;
	}

	/**
	 * Starts the task on a new thread.
	 */
	public static <T> void execute (Worker<T> worker, Callback<T> callback) {
		// Each call starts a new thread; there is no pooling.
		Thread thread = new Thread(new BackgroundTask<>(worker, callback));
		thread.start();
	}

	@Override
	public final void run () {
		// onFinish runs before exactly one of onIoError, onApiError or onSuccess. Unchecked
		// exceptions from the worker are not caught and reach none of them.
		callback.onStart();
		T result;
		try {
			result = worker.run();
		} catch (IOException ioError) {
			callback.onFinish();
			callback.onIoError(ioError);
			return;
		} catch (ApiException apiError) {
			callback.onFinish();
			callback.onApiError(apiError);
			return;
		}
		callback.onFinish();
		callback.onSuccess(result);
	}

}
