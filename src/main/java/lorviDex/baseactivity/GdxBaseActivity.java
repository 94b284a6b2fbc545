/*
 * Hosts a libGDX application inside an Android activity. initializeView builds the graphics view
 * and the input, audio, files, net and clipboard services, keeps them in fields, publishes them
 * through the static Gdx fields and returns the view for the caller to place. It must run before
 * the first onResume or onPause, because those callbacks use input, audio and graphics directly.
 * The lifecycle callbacks then drive the render thread through AndroidGraphicsLifecycle and
 * publish the Gdx fields again on each resume. Audio resumes only once the window has focus, which
 * onResume and onWindowFocusChanged coordinate through lastFocusState and resumeRequested. The
 * runnable queue and the lifecycle listener list are guarded by synchronizing on the lists
 * themselves.
 */
package lorviDex.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidApplicationLogger;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidClipboard;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidGraphicsLifecycle;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.AndroidVisibilityListener;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Android activity that hosts the libGDX render view and publishes its platform services through
 * the static Gdx fields.
 */
public class GdxBaseActivity extends Activity implements AndroidApplicationBase {
   static {
      // Loads the libGDX native libraries when the class is first initialized, before any instance
      // creates graphics or audio objects that depend on them.
      GdxNativesLoader.load();
   }

   protected AndroidGraphics graphics;
   protected AndroidInput input;
   protected AndroidAudio audio;
   protected AndroidFiles files;
   protected AndroidNet net;
   protected AndroidClipboard clipboard;
   protected ApplicationListener appListener;
   public Handler handler;
   protected ApplicationLogger applicationLogger;
   /**
    * Stays true until the first onResume has run, so only later resumes call
    * AndroidGraphicsLifecycle.resume.
    */
   protected boolean firstResume = true;
   /**
    * postRunnable adds to this queue while holding its lock, and getRunnables hands the same list
    * out.
    */
   protected final Array<Runnable> runnables = new Array<>();
   /**
    * Returned by getExecutedRunnables and never filled here.
    */
   protected final Array<Runnable> postRenderRunnables = new Array<>();
   /**
    * A SnapshotArray, so listeners can be iterated over a snapshot while others are added or
    * removed. Every mutation here synchronizes on the array, and initializeView adds an
    * AudioLifecycle to it first.
    */
   protected final SnapshotArray<LifecycleListener> lifecycleListeners =
      new SnapshotArray<>(LifecycleListener.class);
   private final Array<Object> activityResultListeners = new Array<>();
   /**
    * The log methods compare this with >= against LOG_INFO, LOG_ERROR and LOG_DEBUG. With the
    * default LOG_INFO, info and error messages pass and debug messages are dropped.
    */
   protected int logLevel = LOG_INFO;
   /**
    * Whether Android's immersive mode should be used.
    */
   protected boolean useImmersive = false;
   /**
    * Whether the low-profile system UI mode should be used.
    */
   protected boolean hideStatusBar = false;
   /**
    * -1 before the first focus change, then 1 with window focus and 0 without.
    */
   private int lastFocusState = -1;
   /**
    * Whether a resume is waiting for window focus.
    */
   private boolean resumeRequested = false;

   /**
    * Sets up the rendering view and the platform services and returns the view.
    * @param listener The {@link ApplicationListener} implementation.
    * @param config   the configuration to use
    */
   public final View initializeView(ApplicationListener listener, AndroidApplicationConfiguration config) {
      // Rejects devices below API level 14 before any service is built.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
         throw new GdxRuntimeException("LibGDX requires Android API Level 14 or later.");
      }
      applicationLogger = new AndroidApplicationLogger();
      // Uses FillResolutionStrategy when the configuration has no resolution strategy.
      graphics = new AndroidGraphics(this, config,
         config.resolutionStrategy == null ? new FillResolutionStrategy() : config.resolutionStrategy);
      // Input receives the graphics view as its shared view argument, so graphics must be created
      // first. createInput and createAudio are overridable factories.
      input = createInput(this, this, graphics.getView(), config);
      audio = createAudio(this, config);
      // The returned directory is ignored; the call only makes sure the app's internal files
      // directory exists before AndroidFiles is built.
      getFilesDir();
      files = new AndroidFiles(this.getAssets(), this);
      net = new AndroidNet(this, config);
      appListener = listener;
      // Binds to the Looper of the thread that calls initializeView. exit posts finish through
      // this handler.
      handler = new Handler();
      useImmersive = config.useImmersiveMode;
      hideStatusBar = config.hideStatusBar;
      clipboard = new AndroidClipboard(this);
      // Registered so that application-level pause and dispose reach the audio service.
      AudioLifecycle lifecycleHook = new AudioLifecycle(audio);
      synchronized (lifecycleListeners) {
         // add a listener
         lifecycleListeners.add(lifecycleHook);
      }
      // Publishes the services for global access. onResume repeats these assignments.
      Gdx.app = this;
      Gdx.input = input;
      Gdx.audio = audio;
      Gdx.files = files;
      Gdx.graphics = graphics;
      Gdx.net = net;
      // Keeps the screen on through a window flag, so no separate wake lock is held.
      if (config.useWakelock) {
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
      // setSystemUiVisibility replaces the whole flag set. When both options are on, immersive
      // flags win here because they are applied last, while onWindowFocusChanged applies them in
      // the opposite order.
      setSystemUi(hideStatusBar);
      useImmersiveMode(useImmersive);
      // The visibility listener is attempted only with immersive mode on KitKat or later. Any
      // Throwable it raises is swallowed and setup continues.
      if (useImmersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         AndroidVisibilityListener visibilityTracker = new AndroidVisibilityListener();
         try {
            visibilityTracker.createListener(this);
         } catch (Throwable e) {
            // the visibility listener is optional
         }
      }
      // Sets the initial keyboard state. onConfigurationChanged updates it later from
      // hardKeyboardHidden.
      if (getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
         input.setKeyboardAvailable(true);
      }
      return graphics.getView();
   }

   @Override public AndroidInput createInput(Application activity, Context context,
      Object sharedContextOrView, AndroidApplicationConfiguration config) {
      return new DefaultAndroidInput(activity, context, sharedContextOrView, config);
   }

   @Override public AndroidAudio createAudio(Context context, AndroidApplicationConfiguration config) {
      return new DefaultAndroidAudio(context, config);
   }

   /**
    * When the option is off this returns without touching the flags, so it never clears an
    * existing low-profile state.
    */
   private void setSystemUi(boolean disableNotificationBar) {
      if (!disableNotificationBar) {
         return;
      }
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
   }

   /**
    * Reapplies the system UI flags on every focus change and records the focus as 1 or 0. Gaining
    * focus completes an audio resume that onResume left pending.
    */
   @Override public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      useImmersiveMode(useImmersive);
      setSystemUi(hideStatusBar);
      if (hasFocus) {
         lastFocusState = 1;
         if (resumeRequested) {
            audio.resume();
            resumeRequested = false;
         }
      } else {
         lastFocusState = 0;
      }
   }

   @Override public final void useImmersiveMode(boolean enable) {
      // Does nothing when disabled or below KitKat, so passing false never clears immersive flags
      // that were already set.
      if (!enable || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
         return;
      // sticky immersive, fullscreen, hidden navigation, stable layout
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
   }

   @Override public void onPause() {
      // Records the current rendering mode and the enforce setting, then forces both on while the
      // render thread is paused, and destroyed when finishing. Both are restored afterwards.
      boolean isContinuous = graphics.isContinuousRendering();
      // The returned value is passed back after the pause to restore the earlier enforce setting.
      boolean isPaused = AndroidGraphicsLifecycle.enforceContinuousRendering(true);
      graphics.setContinuousRendering(true);
      // pause the render thread, killing the process if it does not respond within 4 seconds
      AndroidGraphicsLifecycle.pause(graphics);
      input.onPause();
      // Managed caches are cleared and the render thread is destroyed only when the activity is
      // finishing. A plain pause keeps them.
      if (isFinishing()) {
         graphics.clearManagedCaches();
         // wait for the render thread to shut down
         AndroidGraphicsLifecycle.destroy(graphics);
      }
      AndroidGraphicsLifecycle.enforceContinuousRendering(isPaused);
      graphics.setContinuousRendering(isContinuous);
      // super must be last
      graphics.onPauseGLSurfaceView();
      super.onPause();
   }

   @Override public void onResume() {
      // Points Gdx back at this activity's services, since another instance may have replaced the
      // static fields while this one was paused.
      Gdx.app = this;
      Gdx.input = input;
      Gdx.audio = audio;
      Gdx.files = files;
      Gdx.graphics = graphics;
      Gdx.net = net;
      input.onResume();
      if (graphics != null) {
         graphics.onResumeGLSurfaceView();
      }
      // The first resume follows initializeView directly, so only later resumes restart the
      // graphics lifecycle.
      if (!firstResume) {
         AndroidGraphicsLifecycle.resume(graphics);
      } else {
         firstResume = false;
      }
      resumeRequested = true; // finished in onWindowFocusChanged while focus is missing
      // -1 means no focus change has been reported yet, which is treated like having focus. For
      // example, resuming while lastFocusState is 0 leaves resumeRequested true until
      // onWindowFocusChanged(true) resumes the audio.
      if (lastFocusState == 1 || lastFocusState == -1) {
         audio.resume();
         resumeRequested = false;
      }
      super.onResume();
   }

   @Override public void onDestroy() {
      super.onDestroy();
   }

   @Override public final ApplicationListener getApplicationListener() {
      return appListener;
   }

   @Override public final Graphics getGraphics() {
      return graphics;
   }

   @Override public final ApplicationType getType() {
      return ApplicationType.Android;
   }

   @Override public final void postRunnable(Runnable runnable) {
      // The lock serializes callers from different threads. requestRendering asks for a frame, so
      // the queued runnable can run even without continuous rendering.
      synchronized (runnables) {
         runnables.add(runnable);
         Gdx.graphics.requestRendering();
      }
   }

   @Override public void onConfigurationChanged(Configuration config) {
      super.onConfigurationChanged(config);
      // A keyboard counts as available only when the hard keyboard is reported as not hidden. Any
      // other value, including undefined, marks it unavailable.
      boolean keyboardAvailable = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
      input.setKeyboardAvailable(keyboardAvailable);
   }

   @Override public final void exit() {
      // Finishing is posted to the handler's thread rather than done inline, so exit can be called
      // from the render thread. initializeView must have created the handler.
      handler.post(this::finish);
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      synchronized (activityResultListeners) {
         for (int i = 0; i < activityResultListeners.size; i++) {
            activityResultListeners.get(i);
         }
      }
   }

   @Override public final Array<Runnable> getRunnables() {
      return runnables;
   }

   @Override public final Array<Runnable> getExecutedRunnables() {
      return postRenderRunnables;
   }

   @Override public final SnapshotArray<LifecycleListener> getLifecycleListeners() {
      return lifecycleListeners;
   }

   @Override public final Window getApplicationWindow() {
      return getWindow();
   }

   @Override public final Handler getHandler() {
      return handler;
   }

   @Override public final Context getContext() {
      return this;
   }

   @Override public Audio getAudio() {
      return audio;
   }

   @Override public AndroidInput getInput() {
      return input;
   }

   @Override public Files getFiles() {
      return files;
   }

   @Override public Net getNet() {
      return net;
   }

   @Override public Clipboard getClipboard() {
      return clipboard;
   }

   @Override public Preferences getPreferences(String name) {
      // Each call wraps the private SharedPreferences file of that name in a new
      // AndroidPreferences object.
      return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
   }

   @Override public int getVersion() {
      return Build.VERSION.SDK_INT;
   }

   @Override public long getJavaHeap() {
      // Used Java heap in bytes: for example, 64 MB total minus 24 MB free returns 40 MB.
      return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
   }

   @Override public long getNativeHeap() {
      // Native heap currently allocated, in bytes.
      return Debug.getNativeHeapAllocatedSize();
   }

   @Override public void addLifecycleListener(LifecycleListener listener) {
      synchronized (lifecycleListeners) {
         lifecycleListeners.add(listener);
      }
   }

   @Override public void removeLifecycleListener(LifecycleListener listener) {
      synchronized (lifecycleListeners) {
         // Removal compares by identity, so an equal but distinct listener stays registered.
         lifecycleListeners.removeValue(listener, true);
      }
   }

   @Override public void log(String tag, String message) {
      if (logLevel >= LOG_INFO) applicationLogger.log(tag, message);
   }

   @Override public void log(String tag, String message, Throwable exception) {
      if (logLevel >= LOG_INFO) applicationLogger.log(tag, message, exception);
   }

   @Override public void error(String tag, String message) {
      if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message);
   }

   @Override public void error(String tag, String message, Throwable exception) {
      if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message, exception);
   }

   @Override public void debug(String tag, String message) {
      if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message);
   }

   @Override public void debug(String tag, String message, Throwable exception) {
      if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message, exception);
   }

   @Override public void setLogLevel(int logLevel) {
      this.logLevel = logLevel;
   }

   @Override public int getLogLevel() {
      return logLevel;
   }

   @Override public void setApplicationLogger(ApplicationLogger applicationLogger) {
      // initializeView always creates a new AndroidApplicationLogger, so a logger set before that
      // call is replaced.
      this.applicationLogger = applicationLogger;
   }

   @Override public ApplicationLogger getApplicationLogger() {
      return applicationLogger;
   }

   /**
    * Pauses and disposes the audio with the application; resuming audio waits for window focus.
    */
   private static final class AudioLifecycle implements LifecycleListener {
      /**
       * Shares the audio instance created in initializeView.
       */
      private final AndroidAudio audio;

      AudioLifecycle(AndroidAudio audio) {
         this.audio = audio;
      }

      /**
       * Left empty because audio is resumed from onResume or onWindowFocusChanged once the window
       * has focus.
       */
      @Override public void resume() {
      }

      @Override public void pause() {
         audio.pause();
      }

      @Override public void dispose() {
         audio.dispose();
      }
   }
}
