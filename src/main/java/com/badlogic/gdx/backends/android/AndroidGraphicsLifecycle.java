package com.badlogic.gdx.backends.android;

/**
 * The render-thread lifecycle of {@link AndroidGraphics} that AndroidApplication drives from inside
 * this package, for activities that host the graphics from another package.
 */
public final class AndroidGraphicsLifecycle {

   private AndroidGraphicsLifecycle() {
   }

   /**
    * Sets whether continuous rendering is enforced and returns the previous setting.
    */
   public static boolean enforceContinuousRendering(boolean enforce) {
      boolean previous = AndroidGraphics.enforceContinuousRendering;
      AndroidGraphics.enforceContinuousRendering = enforce;
      return previous;
   }

   public static void pause(AndroidGraphics graphics) {
      graphics.pause();
   }

   public static void resume(AndroidGraphics graphics) {
      graphics.resume();
   }

   public static void destroy(AndroidGraphics graphics) {
      graphics.destroy();
   }
}
