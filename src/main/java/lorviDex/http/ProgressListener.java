package lorviDex.http;

/**
 * Called only when the rounded download percentage changes.
 */
public interface ProgressListener {

	/**
	 * Notifies this listener that it should update the progress of the download
	 * to the given progress percentage.
	 */
	void downloadProgressChanged (int percent);

}
