package org.dranevik.mixingstation.android.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import lorviDex.activity.ActivityCache;
import lorviDex.androidutil.AppVersionInfo;
import lorviDex.androidutil.ImmersiveMode;
import lorviDex.baseactivity.GdxBaseActivity;
import lorviDex.defaultbackend.DefaultBackend;
import lorviDex.editor.ActivityManager;
import lorviDex.editor.EditorScreenFactory;
import lorviDex.mixer6.MixerSettings;
import lorviDex.model2.ItemRecord;
import lorviDex.prompt.UpdatePromptFactory;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.Host;
import lorviDex.runtime.Window2;
import lorviDex.session5.ConnectionSession;
import lorviDex.session5.ServiceListener;
import lorviDex.threads.ThreadPools;
import lorviDex.ui.ActivityBridge;
import lorviDex.ui.LayoutMetrics;
import lorviDex.ui.ToastPresenter;

import org.dranevik.mixingstation.android.lib.service.AndroidService;

/**
 * The main activity: hosts the frame loop in the libGDX view and connects it to the background
 * service that holds the console session.
 */
public class AndroidLauncher extends GdxBaseActivity implements Host {

	private FrameLoop loop;
	private AndroidService service;
	private ServiceListener panel;
	private boolean bound;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((AndroidService.LocalBinder) binder).getService();
			// The listener is handed the service once, on the render thread.
			final ServiceListener listener = panel;
			panel = null;
			if (listener != null) {
				final AndroidService holder = service;
				Gdx.app.postRunnable(() -> listener.serviceReady(holder));
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThreadPools.environment = new AndroidEnvironment(this);
		loop = new FrameLoop(this, new LayoutMetrics(this));
		setContentView(initializeView(loop, new AndroidApplicationConfiguration()));
	}

	@Override
	public void onDestroy() {
		pause();
		super.onDestroy();
	}

	@Override
	public final Window2 getPlatformWindow() {
		return new ActivityBridge(this, loop.workspace.getWorld());
	}

	@Override
	public final ConnectionSession getScene() {
		return service == null ? null : service.getSession();
	}

	@Override
	public final ActivityCache getActivityCache() {
		return new UpdatePromptFactory();
	}

	@Override
	public final ItemRecord getSettings() {
		return new AppVersionInfo(this);
	}

	@Override
	public final ActivityManager createView(FrameLoop loop) {
		return new EditorScreenFactory(loop);
	}

	@Override
	public final void setOptions(MixerSettings settings) {
		runOnUiThread(() -> ImmersiveMode.applyImmersiveMode(this, settings.screenMode));
	}

	/**
	 * Starts the service and binds it; the panel gets the service once it is connected.
	 */
	@Override
	public final void setPanel(ServiceListener panel) {
		this.panel = panel;
		Intent intent = new Intent(this, AndroidService.class);
		startService(intent);
		bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public final void setTitle(String title) {
		new ToastPresenter(this).onParamChanged(title, 1);
	}

	/**
	 * Binds a service that is still running from before, so its session is found again.
	 */
	@Override
	public final void start() {
		if (loop.mode == null) {
			loop.attachMode(new DefaultBackend());
		}
		loop.workspace.getWorld().restore(null);
		resume();
	}

	@Override
	public final void resume() {
		if (!bound) {
			bound = bindService(new Intent(this, AndroidService.class), connection, 0);
		}
	}

	/**
	 * Lets go of the service and leaves it running.
	 */
	@Override
	public final void pause() {
		if (bound) {
			unbindService(connection);
			bound = false;
		}
		service = null;
	}

	/**
	 * Lets go of the service and ends it, which releases its session.
	 */
	@Override
	public final void stop() {
		pause();
		stopService(new Intent(this, AndroidService.class));
	}
}
