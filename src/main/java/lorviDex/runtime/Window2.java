package lorviDex.runtime;

import lorviDex.event.ParamListener;
import lorviDex.mr.Popup;
import lorviDex.settings4.SettingsMeta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Platform window services. FrameLoop.create installs getConsole's listener on ParamBus. The three
 * nested marker annotations have SOURCE retention, so none of them is kept in class files.
 */
public interface Window2 {
   @Retention(RetentionPolicy.SOURCE)
   public static @interface SourceMarkerOne {}
   @Retention(RetentionPolicy.SOURCE)
   public static @interface SourceMarkerTwo {}
   @Retention(RetentionPolicy.SOURCE)
   public static @interface SourceMarkerThree {}

   void reset();

   void setLevel(int level);

   void setListener(SettingsMeta listener);

   ParamListener getConsole();

   Popup lookupResource(String name,
         String description, String timeRange, String filter);
}
