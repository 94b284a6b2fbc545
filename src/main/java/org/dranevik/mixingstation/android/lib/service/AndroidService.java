/*
 * Runs a long-lived Android service that owns one ConnectionSession and keeps it alive in the
 * foreground. onCreate checks StartupGuard, registers a Wi-Fi network callback on Lollipop and
 * later, and creates the session. onStartCommand posts an ongoing notification and enters the
 * foreground. A FrameLoop then calls bind, which hands the loop to the session and takes wake and
 * Wi-Fi locks according to the power saving mode. The session and the locks are shared state that
 * onDestroy tears down, and bind relies on engine having been set in onCreate.
 */
package org.dranevik.mixingstation.android.lib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Debug;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import lorviDex.network.ProcessNetworkCallback;
import lorviDex.resources.R;
import lorviDex.runtime.FrameLoop;
import lorviDex.session5.ConnectionSession;
import lorviDex.session5.SessionHolder;
import lorviDex.global.GlobalSettings;
import lorviDex.startup.StartupGuard;

import org.dranevik.mixingstation.android.lib.AndroidPlatform;

/**
 * Service related to Android
 *
 */
public class AndroidService extends Service implements SessionHolder {
	//region Helpers
	public static final boolean isBelowApi16 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN);
	/**
	 * Each flag is computed once at class load from the running SDK level and is true on releases
	 * older than the named one.
	 */
	public static final boolean isBelowApi21 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
	public static final boolean isBelowApi22 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1);
	public static final boolean isBelowApi23 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
	//endregion

	/*
	 * Variables
	 */
	public ConnectionSession engine;
	/**
	 * onBind returns this same binder, so bound clients reach this instance through
	 * LocalBinder.getService.
	 */
	private final IBinder binder = new LocalBinder();
	/**
	 * Null until bind creates it, and null again after releaseLocks; its kind depends on the power
	 * saving mode.
	 */
	private PowerManager.WakeLock wakeLock;
	public WifiManager.WifiLock wifiLock;

	/*
	 * Initialization
	 */
	@Override
	public void onCreate() {

		// When a debugger is attached, startup waits here until it has finished attaching, so
		// breakpoints in the code below are hit.
		if(Debug.isDebuggerConnected()) {
			Debug.waitForDebugger();
		}

		// If the guard refuses, the service stops itself before any callback or session is
		// created, which leaves engine null.
		if(!StartupGuard.canStart()) {
			stopSelf();
			return;
		}

		// NetworkRequest and registerNetworkCallback exist only from API 21, so older devices skip
		// Wi-Fi monitoring.
		if (!AndroidPlatform.isBelowLollipop) {
			final ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				final NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();

				requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

				// Registration can throw for a rejected request or a missing permission; either
				// failure is ignored, so the service still starts without the callback.
				try {
					connectivityManager.registerNetworkCallback(requestBuilder.build(),
							new ProcessNetworkCallback());
				} catch (IllegalArgumentException ignored) {
				} catch (SecurityException ignored) {
				}
			}
		}

		engine = new ConnectionSession();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Builds an intent that brings the app's launcher activity to the front, reusing an
		// existing top instance instead of stacking a new one.
		Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		Notification serviceNotification;

		// Older platforms use the compat builder; newer ones use the framework builder, which from
		// Oreo on also needs a notification channel.
		if(AndroidPlatform.isBelowJellyBean) {
			NotificationCompat.Builder builder;
			builder = new NotificationCompat.Builder(this);

			builder.setOngoing(true);
			builder.setContentTitle(getText(R.string.app_name));

			builder.setWhen(0L);
			builder.setContentText("Click to return to the app");

			builder.setContentIntent(pendingIntent);
			builder.setSmallIcon(R.drawable.ic_notification);

			serviceNotification = builder.build();

		} else {
			Notification.Builder builder = new Notification.Builder(this);
			builder.setOngoing(true)
					.setContentTitle(getText(R.string.app_name))
					.setWhen(0)
					.setContentText("Click to return to the app")
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_notification);

			// From Oreo a notification without a channel is not shown, so the channel is created
			// and attached; creating it again on each start with the same values leaves it
			// unchanged.
			if(AndroidPlatform.isOreoOrLater) {
				String channelId = "MSNotifications";
				if(AndroidPlatform.isOreoOrLater) {
					String channelName = "Mixing Station";
					NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
					String description = "Notification related to the Mixing Station background service which connects to the mixer";
					chan.setDescription(description);
					NotificationManager service = getSystemService(NotificationManager.class);
					service.createNotificationChannel(chan);
				}
				builder.setChannelId(channelId);
			}
			serviceNotification = builder.build();
		}

		// Moving into the foreground with an ongoing notification makes the system much less
		// likely to kill the service while it is connected.
		startForeground(133758, serviceNotification);

		// A null intent means the system restarted the sticky service after killing it, so the
		// locks are dropped and the foreground notification is removed.
		if (intent == null) {
			releaseLocks();
			stopForeground(true);
		}

		// START_STICKY asks the system to recreate the service after killing it, and that restart
		// delivers the null intent handled above.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		// engine stays null when onCreate stopped early, so shutdown runs only when a session
		// exists.
		if (this.engine != null) {
			this.engine.shutdown();
		}
		releaseLocks();
		stopForeground(true);
	}

	public final class LocalBinder extends Binder {
		public AndroidService getService() {
			return AndroidService.this;
		}
	}

	@Override
	public final ConnectionSession getSession() {
		return engine;
	}

	@Override
	public final void bind(FrameLoop ctx) {
		// The session is bound first; the lock choice then reads the settings carried by the same
		// FrameLoop.
		engine.bindContext(ctx);

		GlobalSettings settings = ctx.settings;

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Mode 0 keeps the screen bright, mode 2 keeps only the CPU awake, and mode 3 takes no
		// locks at all. Any other value, such as 1, keeps a dimmed screen.
		switch(settings.powerSavingMode) {
			case 0:
				wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ms:gdx");
				break;
			case 2:
				wakeLock = pm.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "ms:gdx");
				break;
			case 3:
				// No wake lock and no Wi-Fi lock in this mode
				wakeLock = null;
				return;
			default:
				wakeLock = pm.newWakeLock( PowerManager.SCREEN_DIM_WAKE_LOCK, "ms:gdx");
				break;
		}

		// The high-performance Wi-Fi lock is taken in every mode except 3, where the method has
		// already returned.
		this.wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ms:gdx");
		wifiLock.acquire();
		wakeLock.acquire();
	}

	/**
	 * Each held lock is released once and then set to null, so repeated calls from onStartCommand
	 * and onDestroy do not release it twice.
	 */
	private void releaseLocks() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		if (this.wifiLock != null) {
			this.wifiLock.release();
			this.wifiLock = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
