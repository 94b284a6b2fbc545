/*
 * Runs the app's frame cycle as a libGDX ApplicationListener. The constructor asks the host for
 * the root view and installs theme 0. create loads settings, merges per-subfolder settings into
 * them, wires up the workspace, console and recovery helper, then starts the host. Each render
 * times the workspace render and sleeps away what is left of the frame budget. resize, render and
 * dispose use workspace and renderer, which only create assigns, so create must come first. Static
 * thread and timing fields are shared, and MainThreadTask reads the main thread id through
 * isMainThread.
 */
package lorviDex.runtime;

import lorviDex.activity.Activity2;
import lorviDex.backend2.AppBackendClient;
import lorviDex.copy2.CopyFormat;
import lorviDex.mn.LayoutScaler;
import lorviDex.backend.Delegate;
import lorviDex.overlay.Overlay;
import lorviDex.event.ParamBus;
import lorviDex.global.GlobalSettings;
import lorviDex.global.GlobalSettings.Session;
import lorviDex.recovery.ConnectionRecovery;
import lorviDex.editor.ActivityManager;
import lorviDex.editor.EditorScreen;
import lorviDex.session5.ConnectionSession;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageException;
import lorviDex.lc.StorageSet;
import lorviDex.theme.Theme;
import lorviDex.theme.ThemeFactory;
import lorviDex.threads.ThreadPools;
import lorviDex.widget.Component;

import com.badlogic.gdx.ApplicationListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FrameLoop implements ApplicationListener {
   /**
    * Rounds 1e9/60 to 16,666,667 ns.
    */
   static public final long FRAME_NANOS_60 = Math.round(1000000000.0 / 60.0);
   /**
    * Rounds 1e9/30 to 33,333,333 ns.
    */
   static public final long FRAME_NANOS_30 = Math.round(1000000000.0 / 30.0);
   /**
    * Target time per frame read by render; the default is the 30 fps value.
    */
   static public long frameBudgetNanos = FRAME_NANOS_30;
   /**
    * Time spent in the last workspace render only, not counting the sleep that follows.
    */
   static public long lastFrameNanos;
   /**
    * Incremented once at the start of every render call.
    */
   static public int frameCount;
   /**
    * Set in create; isMainThread compares the current thread against it.
    */
   static private long mainThreadId;

   final LayoutScaler ticker;
   public final ActivityManager rootView;
   public final Host host;
   public final List<Object> pending = new ArrayList<>();
   public final GlobalSettings settings = new GlobalSettings();
   public final StorageSet fileSource = new StorageSet();
   public EditorScreen workspace;
   public Overlay overlay;
   public CopyFormat scene;
   public Delegate mode;
   public ConnectionRecovery renderer;
   public AppBackendClient notifier = new AppBackendClient();

   public boolean running = false;

   public FrameLoop(Host host, LayoutScaler ticker) {
      this.host = host;
      this.rootView = host.createView(this);
      this.ticker = ticker;

      // Installs theme id 0 as the shared component theme during construction.
      int frameRate = 0;
      FrameLoop.applyFrameRate(frameRate);
   }

   public final void attachMode(Delegate mode) {
      this.mode = mode;
      // The engine is built from the mode before the data folder is set, so it exists even when
      // setting the folder fails.
      scene = mode.createEngine(this);

      try {
         fileSource.setDataFolder(mode);
      } catch (IOException e1) {
         workspace.getWorld();
         // An I/O failure is reported on ParamBus with the exception message and code 0; the mode
         // stays attached.
         ParamBus.notify(e1.getMessage(), 0);
      }
   }

   /**
    * Builds a theme from the given id and installs it as the static Component.theme, which all
    * components share.
    */
   public static void applyFrameRate(int themeId) {
      Theme inactive = ThemeFactory.createTheme(themeId);
      Component.theme = new lorviDex.widget.Theme(inactive);
   }

   @Override
   public final void create() {
      // libGDX calls the listener's lifecycle and render methods on its render thread, so that
      // thread becomes the main thread.
      mainThreadId = Thread.currentThread().getId();

      try {
         fileSource.resetRoot();
         // If resetting or loading throws IOException, settings keep the defaults from the field
         // initializer.
         settings.load(fileSource.getRoot());
      } catch (IOException e) {
      }

      try {
         List<File> folders = fileSource.getRoot().listSubfolders();
         GlobalSettings installer = new GlobalSettings();

         // Merges settings from every subfolder: later folders overwrite powerSavingMode whenever
         // theirs is not 1, busProcessing becomes true if any folder enables it, and autoRecon
         // turns false if any folder disables it.
         for (File folder : folders) {
            try {
               // A folder that fails to load is skipped and the merge continues with the next one.
               installer.load(new FileStorage(folder));
               if (installer.powerSavingMode != 1)
                  settings.powerSavingMode = installer.powerSavingMode;
               if (installer.busProcessing)
                  settings.busProcessing = true;
               if (!installer.autoRecon)
                  settings.autoRecon = false;
            } catch (IOException ignore) {}
         }
      } catch (StorageException ignore) {}

      // The UI scale has to reflect the merged settings, so it is applied only after the folder
      // loop.
      ticker.setScale(settings.uiScale);
      workspace = rootView.getCurrentScreen();
      workspace.game = host.getPlatformWindow();
      ParamBus.listener = host.getPlatformWindow().getConsole();
      // Needs the workspace's world, so it must follow the workspace assignment above.
      renderer = new ConnectionRecovery(workspace.getWorld());

      // running is set before host.start, which resume also relies on to avoid starting twice.
      running = true;
      host.start();
      Session session = settings.draneVik;
      // A stored session id is passed to the backend client only when its expiry time is non-zero
      // and the id is not null.
      if (session.expireTime != 0L && session.sessionId != null)
         notifier.setSessionId(session.sessionId);
   }

   static boolean isMainThread() {
      return Thread.currentThread().getId() == mainThreadId;
   }

   public final ConnectionSession getSession() {
      return host.getScene();
   }

   public final <T extends Activity2> T lookupComponent(int id) {
      return scene.device.create(id);
   }

   public final void setSession(ConnectionSession param) {
      if (overlay != null)
         throw null;
      if (param != null) {
         param.channel.setTarget(null);
         for (Object value : pending) {
         }
      }
   }

   @Override
   public final void dispose() {
      rootView.refresh();
      if (overlay != null)
         throw null;
      // Any live session is shut down before the reconnect task is cancelled.
      ConnectionSession window = getSession();
      if (window != null)
         window.shutdown();

      ConnectionRecovery helper = renderer;
      // Assumes create already made the renderer; otherwise this throws.
      if (helper.reconnectTask != null)
         helper.reconnectTask.cancelReconnect();

      running = false;
      // Thread pools are reset only if an environment has been created.
      if (ThreadPools.environment != null)
         ThreadPools.environment.reset();
   }

   @Override
   public final void render() {
      ++frameCount;
      // Times only workspace.render; the sleep below is excluded from lastFrameNanos.
      long procTime = System.nanoTime();
      workspace.render();
      procTime = System.nanoTime() - procTime;
      lastFrameNanos = procTime;

      // Example: a 10 ms frame under the 30 fps budget leaves 23,333,333 ns, which becomes a 23 ms
      // sleep. Integer division drops the sub-millisecond remainder, and a frame at or over budget
      // does not sleep.
      if (procTime < frameBudgetNanos) {
         long idleNanos = frameBudgetNanos - procTime;
         long idleMillis = idleNanos / 1_000_000L;
         try {
            Thread.sleep(idleMillis);
         } catch (InterruptedException ignore) {}
      }
   }

   @Override
   public final void resize(int width, int height) {
      workspace.resize(width, height);
   }

   @Override
   public final void resume() {
      // The host is restarted only when the loop is not running. Because pause just clears the
      // flag, the next resume calls host.start again.
      if (!running) {
         running = true;
         host.start();
      }
   }

   @Override
   public final void pause() {
      running = false;
   }
}
