/*
 * Moves the navigator to activity 6 and then flushes the session's pending data when the session
 * has no frontend.
 */
package lorviDex.ctrl;

import lorviDex.session5.ConnectionSession;
import lorviDex.editor.ActivityNavigator;

public final class ControlSender {
   
   public static void send(ConnectionSession session, ActivityNavigator navigator) {
      if (session.frontend != null) {
         throw null;
      }
      navigator.show(navigator.getActivity(6));
      session.flushPending();
   }
}
