/*
 * Platform services the frame loop depends on: FrameLoop's constructor calls createView, create
 * and resume call start, create uses getPlatformWindow, and getSession delegates to getScene.
 */
package lorviDex.runtime;

import lorviDex.model2.ItemRecord;
import lorviDex.activity.ActivityCache;
import lorviDex.mixer6.MixerSettings;
import lorviDex.editor.ActivityManager;
import lorviDex.session5.ConnectionSession;
import lorviDex.session5.ServiceListener;

public interface Host {

   Window2 getPlatformWindow();

   ConnectionSession getScene();

   ActivityCache getActivityCache();

   ItemRecord getSettings();

   ActivityManager createView(FrameLoop loop);

   void setOptions(MixerSettings settings);

   void setPanel(ServiceListener panel);

   void setTitle(String title);

   void start();

   void pause();

   void resume();

   void stop();
}
