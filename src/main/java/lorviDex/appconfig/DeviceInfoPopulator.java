/*
 * Writes device and build facts into a ConfigGroup: screen densities from Layout, screen size in
 * the editor's orientation, a platform name, and the build's name and timestamp. The constructor
 * captures the screen metrics from the workspace menu once. writeMeta then looks up the platform
 * through PlatformMap's ordinal table and writes every key in one pass.
 */
package lorviDex.appconfig;

import lorviDex.config.ConfigGroup;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityScreen;
import lorviDex.editor.EditorScreen;
import lorviDex.model2.ItemRecord;
import lorviDex.platform.PlatformInfo;
import lorviDex.platform.UrlOpener;
import lorviDex.runtime.FrameLoop;
import lorviDex.settings4.MetaWriter;

public final class DeviceInfoPopulator implements MetaWriter {
 private final FrameLoop context;
 private final ActivityScreen screenMetrics;

 public DeviceInfoPopulator
  ( FrameLoop context) {
  this.context = context;
  this.screenMetrics = context.workspace. getMenu();
 }

 @Override
 public final void writeMeta( ConfigGroup dst) {
  ItemRecord build = context.host.getSettings();
  PlatformInfo.Kind platformKind = UrlOpener.instance.getPlatform();
  String platform = "test";
  // A platform with no mapped entry reads 0 and stays "test".
  switch( PlatformMap.platformOrdinals[ platformKind.ordinal() ] ) {
   case 1: platform = "android"; break;
   case 2: platform = "pc"; break;
   case 3: platform = "ios"; break;
  }
  EditorScreen editor = context.workspace;
  // Without a workspace the method returns before any put, so dst is left untouched rather than
  // half filled.
  if( editor == null ) {
   return;
  }
  int screenWidth = screenMetrics. width;
  int screenHeight = screenMetrics. height;
  if( editor. mode == 2 ) { // width and height are swapped in mode 2
   screenWidth = screenMetrics. height;
   screenHeight = screenMetrics. width;
  }
  // Both densities come from Layout's static fields and are written as they are at call time.
  dst.putFloat( "rawScreenDensity", Layout.rawDensity);
  dst.putFloat( "screenDensity", Layout.density);
  dst.putInt( "screenWidth", screenWidth);
  dst.putInt( "screenHeight", screenHeight);
  dst.putString( "platform", platform);
  dst.putString( "version", build.name);
  dst.putLong( "versionCode", build.timestamp);
 }
}
