package lorviDex.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lorviDex.core.AppListener;
import lorviDex.core.AppLogger;
import lorviDex.core.GraphicsHost;
import lorviDex.core.LifecycleHook;
import lorviDex.core.PlatformInfo;
import lorviDex.core.UrlOpener;
import lorviDex.gfx.CubemapCache;
import lorviDex.gfx.MeshCache;
import lorviDex.gfx.TextureArrayCache;
import lorviDex.gfx.TextureCache;
import lorviDex.surface.DefaultSizing;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Android activity that hosts the libGDX render view and publishes its platform services through
 * the static UrlOpener fields.
 */
public class GdxBaseActivity extends Activity implements ArrowOverlay {
   static {
      // Native libraries load once when the class loads, before any instance exists.
      GdxNativesLoader.load();
   }

   protected AndroidGraphics engine;
   protected AndroidRenderer renderer;
   protected DataSelector inputHandler;
   protected AndroidFiles fileAccess;
   protected NetAccess audioHandler;
   protected ItemList sensorManager;
   protected AppListener appListener;
   public Handler handler;
   protected AppLogger graphicsConfig;
   protected boolean firstResume = true;
   protected final Array<Runnable> runnables = new Array<>();
   protected final Array<Runnable> postRenderRunnables = new Array<>();
   protected final com.badlogic.gdx.utils.v<LifecycleHook> lifecycleListeners =
      new com.badlogic.gdx.utils.v<>(LifecycleHook.class, (byte) 0);
   private final Array<Object> activityResultListeners = new Array<>();
   protected int logLevel = 2;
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
    * @param listener The {@link AppListener} implementation.
    * @param config   the configuration to use
    */
   public final View initializeView(AppListener listener, SizedWidget config) {
      // Anything below API level 14 fails here with a GdxRuntimeException.
      if (Build.VERSION.SDK_INT < 14) {
         throw new GdxRuntimeException("LibGDX requires Android API Level 14 or later.");
      }
      graphicsConfig = new ColoredSprite();
      engine = new AndroidGraphics(this, config,
         config.sizing == null ? new DefaultSizing() : config.sizing);
      renderer = createGraphics(this, this, engine.view, config);
      inputHandler = new AudioOutput(this, config);
      getFilesDir();
      fileAccess = new AndroidFiles(this.getAssets(), this);
      audioHandler = new NetAccess(this, config);
      appListener = listener;
      handler = new Handler();
      useImmersive = config.useImmersiveMode;
      hideStatusBar = config.hideStatusBar;
      sensorManager = new ItemList(this);
      DelegatingPanel lifecycleHook = new DelegatingPanel(this);
      synchronized (lifecycleListeners) {
         // add a listener
         lifecycleListeners.a(lifecycleHook);
      }
      // These static fields point at this instance's services. onResume assigns them again, so the
      // activity resumed last owns them.
      UrlOpener.app = this;
      UrlOpener.input = renderer;
      UrlOpener.audio = inputHandler;
      UrlOpener.files = fileAccess;
      UrlOpener.Clock = engine;
      UrlOpener.net = audioHandler;
      if (config.keepScreenOn) {
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
      setSystemUi(hideStatusBar);
      applyImmersiveMode(useImmersive);
      // The visibility listener is only installed for immersive mode on API 19 or later. Any
      // Throwable is swallowed so view setup still completes.
      if (useImmersive && Build.VERSION.SDK_INT >= 19) {
         UiVisibilityTracker visibilityTracker = new UiVisibilityTracker();
         try {
            getWindowHandle().getDecorView()
               .setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(visibilityTracker, this));
         } catch (Throwable e) {
            // the visibility listener is optional
         }
      }
      // This is the initial hardware keyboard state. onConfigurationChanged updates it later.
      if (getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
         renderer.setKeyboardAvailable(true);
      }
      return engine.view;
   }

   protected AndroidRenderer createGraphics(GdxBaseActivity activity, Context context,
      Object sharedContextOrView, SizedWidget config) {
      return new GlSurfaceRenderer(activity, context, sharedContextOrView, config);
   }

   private void setSystemUi(boolean disableNotificationBar) {
      if (!disableNotificationBar) {
         return;
      }
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
   }

   @Override public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // The system UI flags are applied again on every focus change, because the system can reset
      // them.
      applyImmersiveMode(useImmersive);
      setSystemUi(hideStatusBar);
      if (hasFocus) {
         lastFocusState = 1;
         if (resumeRequested) {
            inputHandler.resume();
            resumeRequested = false;
         }
      } else {
         lastFocusState = 0;
      }
   }

   @Override public final void applyImmersiveMode(boolean enable) {
      if (!enable || Build.VERSION.SDK_INT < 19)
         return;
      // sticky immersive, fullscreen, hidden navigation, stable layout
      getWindow().getDecorView().setSystemUiVisibility(0x1706);
   }

   @Override public void onPause() {
      // Continuous rendering is forced so the render thread processes the pause event. The
      // previous values are restored below.
      boolean isContinuous = engine.continuousRendering;
      boolean isPaused = AndroidGraphics.enforceContinuous;
      AndroidGraphics.enforceContinuous = true;
      engine.setContinuous(true);
      AndroidGraphics graphics = engine;
      // pause the render thread, killing the process if it does not respond
      synchronized (graphics.sync) {
         if (graphics.running) {
            graphics.running = false;
            graphics.pausing = true;
            graphics.resuming = false;
            graphics.view.queueEvent(new PauseEvent(graphics));
            while (graphics.pausing) {
               try {
                  // Each wait lasts up to 4 seconds. If the render thread still has not paused,
                  // the process is killed.
                  graphics.sync.wait(4000L);
                  if (graphics.pausing) {
                     android.os.Process.killProcess(android.os.Process.myPid());
                  }
               } catch (InterruptedException ignored) {
               }
            }
         }
      }
      renderer.pause();
      AndroidGraphics graphics1 = engine;
      // Only when finishing are the GL caches cleared. The wait for the render thread to finish
      // destroying has no timeout.
      if (isFinishing()) {
         MeshCache.clearAll(graphics1.app);
         TextureCache.clearAll(graphics1.app);
         CubemapCache.clearAll(graphics1.app);
         TextureArrayCache.clearAll(graphics1.app);
         com.badlogic.gdx.graphics.glutils.r.b(graphics1.app);
         com.badlogic.gdx.graphics.glutils.c.b(graphics1.app);
         AndroidGraphics.logCacheStatus();
         // wait for the render thread to shut down
         synchronized (graphics1.sync) {
            graphics1.running = false;
            graphics1.destroying = true;
            while (graphics1.destroying) {
               try {
                  graphics1.sync.wait();
               } catch (InterruptedException ignored) {
               }
            }
         }
      }
      AndroidGraphics.enforceContinuous = isPaused;
      engine.setContinuous(isContinuous);
      // super must be last
      AndroidGraphics graphics2 = this.engine;
      if (graphics2.view != null) {
         graphics2.view.onPause();
      }
      super.onPause();
   }

   @Override public void onResume() {
      UrlOpener.app = this;
      UrlOpener.input = renderer;
      UrlOpener.audio = inputHandler;
      UrlOpener.files = fileAccess;
      UrlOpener.Clock = engine;
      UrlOpener.net = audioHandler;
      renderer.resume();
      AndroidGraphics graphics = engine;
      if (graphics != null && graphics.view != null) {
         graphics.view.onResume();
      }
      // The first resume does not flag the render thread. Later resumes set running and resuming
      // under the sync lock.
      if (!firstResume) {
         AndroidGraphics graphics1 = engine;
         synchronized (graphics1.sync) {
            graphics1.running = true;
            graphics1.resuming = true;
         }
      } else {
         firstResume = false;
      }
      resumeRequested = true; // finished in onWindowFocusChanged while focus is missing
      // -1 counts as focused, so the first resume is not held back waiting for a focus event.
      if (lastFocusState == 1 || lastFocusState == -1) {
         inputHandler.resume();
         resumeRequested = false;
      }
      super.onResume();
   }

   @Override public void onDestroy() {
      super.onDestroy();
   }

   @Override public final AppListener getAppListener() {
      return appListener;
   }

   @Override public final GraphicsHost getGraphics() {
      return engine;
   }

   @Override public final int getPlatformType() {
      return PlatformInfo.Kind.ANDROID;
   }

   @Override public final void postRunnable(Runnable runnable) {
      synchronized (runnables) {
         runnables.add(runnable);
         // A frame is requested so the queued runnable also runs when rendering is not continuous.
         UrlOpener.Clock.requestRendering();
      }
   }

   @Override public void onConfigurationChanged(Configuration config) {
      super.onConfigurationChanged(config);
      // Only HARDKEYBOARDHIDDEN_NO counts as a keyboard being available. Any other value disables
      // it.
      boolean keyboardAvailable = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
      renderer.setKeyboardAvailable(keyboardAvailable);
   }

   @Override public final void requestRender() {
      handler.post(new HighlightOverlay(this));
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

   @Override public final Array<Runnable> getPostRenderRunnables() {
      return postRenderRunnables;
   }

   @Override public final com.badlogic.gdx.utils.v<LifecycleHook> getLifecycleListeners() {
      return lifecycleListeners;
   }

   @Override public final Window getWindowHandle() {
      return getWindow();
   }

   @Override public final Handler getHandler() {
      return handler;
   }

   @Override public final Context getContext() {
      return this;
   }
}
