/*
 * Coordinates the sharing backend: item and preset downloads, stash uploads, login, and listing of
 * shared settings. Every request goes through AsyncRunner, which runs the work via BackgroundTask
 * inside a NetworkTask wrapper. The wrapper shows a progress panel and reports network and API
 * errors in dialogs. On a 401 or 403 it opens the login flow and reruns the same work after a
 * successful login. Replies reach per-request SimpleTaskCallback subclasses, which handle only
 * onSuccess.
 */
package lorviDex.sharing;

import lorviDex.channel11.Module;
import lorviDex.editor.ActivityNavigator;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageException;
import lorviDex.lc.ZipUtils;
import lorviDex.global.GlobalSettings;
import lorviDex.account.LoginModule;
import lorviDex.backend2.ApiException;
import lorviDex.backend2.AppBackendClient;
import lorviDex.backend2.BackgroundTask;
import lorviDex.runtime.FrameLoop;
import lorviDex.settings4.SettingsMeta;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.LabelPanel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.dranevik.protocols.web.backend.dto.LoginReplyDto;
import org.dranevik.protocols.web.backend.dto.SharedItemDto;
import org.dranevik.protocols.web.backend.dto.StashReplyDto;

/**
 * Manages downloaded items
 */
public final class SharedItemManager {

	final ActivityNavigator context;
	public final FrameLoop settings;
	final AsyncRunner worker;

	public final AppBackendClient session;


	public SharedItemManager(final ActivityNavigator context, final FrameLoop settings) {
		this.context = context;
		this.settings = settings;
		this.worker = new AsyncRunner(this);

		// set existing session (if valid)
		this.session = this.settings.notifier;
		final GlobalSettings.Session draneVik = this.settings.settings.draneVik;
		// A stored session is reused only when both an expiry time and an id are present.
		// expireTime is compared with 0 only, not with the clock.
		if (draneVik.expireTime != 0 && draneVik.sessionId != null) {
			session.setSessionId(draneVik.sessionId);
		}
	}


	// file download

	/**
	 * Downloads the item's settings archive and imports it
	 */
	public final void downloadItem(final SharedItemDto item, final Module config) throws IOException {
		// The temp file is resolved before the task starts. A leftover file is deleted here, and a
		// failure reaches the caller as IOException rather than through the dialogs.
		final File target = createTempFile();
		worker.run(() -> fetchItemFile(item, target), new ImportDownloadedCallback(this, config, item));
	}


	private File fetchItemFile(final SharedItemDto item, final File target) throws ApiException, IOException {
		return session.downloadSettings(item.id, target);
	}

	public final void downloadPreset(final SharedItemDto item, final Runnable runnable) throws IOException {
		final File target = createTempFile();
		worker.run(() -> fetchPresetFile(item, target), new PresetImportCallback(this, item, runnable));
	}


	private File fetchPresetFile(final SharedItemDto item, final File target) throws ApiException, IOException {
		return session.downloadPresets(item.id, target);
	}



	// stashing

	public final void stashData(final SettingsMeta settings) {
		// The zip is built and uploaded in the worker. On success OpenUrlCallback opens the URL
		// the server returns.
		worker.run(() -> uploadStash(settings), new OpenUrlCallback(this));
	}


	private StashReplyDto uploadStash(SettingsMeta settings) throws ApiException, IOException {
		// create stash zip
		try (final ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
		    // The whole folder is zipped into memory and sent as one byte array.
		    ZipUtils.zipTo(settings.folder, stream);

		    // read zip contents
		    byte[] bytes = stream.toByteArray();

		    // upload to server
		    return session.stashSettings(bytes);
		}
	}


	public final void loginFlow(final Listener listener) {
		// A successful login calls applyLogin, which stores the session and then calls
		// listener.onSuccess. Closing the module calls onCancel instead.
		final LoginModule login = new LoginModule(context, session,
				loginData -> applyLogin(listener, loginData));
		login.closeListener = listener::onCancel;
		login.attachRows();
	}


	private void applyLogin(final Listener listener, LoginReplyDto loginData) {
		final GlobalSettings.Session draneVik = settings.settings.draneVik;
		draneVik.sessionId = loginData.sid;
		draneVik.expireTime = loginData.end;

		// A failed save is ignored, so the new session still applies for this run but is not
		// persisted.
		try {
			settings.settings.save(settings.fileSource.getRoot());
		} catch (IOException ex) {
			// ignore
		}

		// use new session
		session.setSessionId(loginData.sid);
		listener.onSuccess();
	}


	// listing items

	public final void loadSharedItems() {
		// Listing takes two requests. SettingsCallback fetches presets once app settings arrive,
		// and PresetsCallback then shows the page.
		worker.run(session::getAppSettings, new SettingsCallback(this));
	}




	/**
	 * Resolves tmp file that will be used for downloading.
	 * Deletes existing file
	 */
	private File createTempFile() throws IOException {
		final FileStorage tmpRoot;
		try {
			tmpRoot = settings.fileSource.getRoot();
		} catch (StorageException ex) {
			// StorageException is wrapped so that callers only need to handle IOException.
			throw new IOException(ex);
		}
		// Both downloads use this fixed name under the storage root. Any existing file is deleted
		// first, and a failed delete aborts the request.
		final File target = tmpRoot.resolve("download-tmp");
		if (target.exists() && !target.delete()) {
			throw new IOException("Could not delete tmp file");
		}
		return target;
	}


	// network runner

	public static final class AsyncRunner {

		private final SharedItemManager owner;


		protected AsyncRunner(final SharedItemManager manager) {
			this.owner = manager;
		}


		/**
		 * Executes input task with progress dialog and error handling
		 *
		 * @param <T>
		 * @param task
		 * @param callback reply handler
		 */
		public final <T> void run(final BackgroundTask.Worker<T> task, final BackgroundTask.Callback<T> callback) {
			// The worker is passed twice: once to run now, and once kept in the wrapper so a retry
			// after login can run it again.
			BackgroundTask.execute(task, new NetworkTask<>(task, callback, owner));
		}


	}


	/**
	 * Network task common flows
	 *
	 * @param <T>
	 */
	static final class NetworkTask<T> implements Listener, BackgroundTask.Callback<T> {

		private final BackgroundTask.Worker<T> work;
		private final BackgroundTask.Callback<T> callback;
		private final SharedItemManager owner;
		/**
		 * Created in onStart and dismissed in onFinish.
		 */
		private LabelPanel progressDialog;


		private NetworkTask(BackgroundTask.Worker<T> work, BackgroundTask.Callback<T> callback, SharedItemManager owner) {
			this.work = work;
			this.callback = callback;
			this.owner = owner;
		}


		@Override
		public final void onStart() {
			// start progress panel
			progressDialog = new LabelPanel(owner.context);
			progressDialog.setTitle("Connecting...");
			progressDialog.setCaption("Please wait...");
			progressDialog.attachRows();
			callback.onStart();
		}


		@Override
		public final void onFinish() {
			// stop and destroy dialog
			progressDialog.dismiss();
			callback.onFinish();
		}


		@Override
		public final void onSuccess(T reply) {
			callback.onSuccess(reply);
		}


		@Override
		public final void onIoError(IOException ex) {
			// notify
			DialogPanel.createErrorDialog(owner.context, "Network error", ex.getMessage()).attachRows();
			callback.onIoError(ex);
		}


		@Override
		public final void onApiError(ApiException ex) {
			// show login panel if 401 or 403
			if (ex.statusCode == 401 || ex.statusCode == 403) {
				owner.loginFlow(this);
				return;
			}
			// notify
			DialogPanel.createErrorDialog(owner.context, "API error", ex.getMessage()).attachRows();
			callback.onApiError(ex);
		}


		/**
		 * This is Listener.onSuccess, not the reply handler. Called after login, it executes the
		 * same worker with this wrapper, so progress, errors and any further login prompt repeat.
		 */
		@Override
		public final void onSuccess() {
			// execute task again
			BackgroundTask.execute(work, this);
		}


		@Override
		public final void onCancel() {
			// do nothing
		}


	}


	/**
	 * Task success callback
	 * @param <T>
	 */
	public static abstract class SimpleTaskCallback<T> implements BackgroundTask.Callback<T> {

		/**
		 * These are final and empty because NetworkTask already shows the error dialogs, so
		 * subclasses implement only onSuccess.
		 */
		@Override
		public final void onApiError(ApiException ex) {}

		@Override
		public final void onIoError(IOException ex) {}

	}


}
