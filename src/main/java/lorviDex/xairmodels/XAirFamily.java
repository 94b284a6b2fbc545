/*
 * Describes one mixer family to the device layer: its display name, the network handler to create
 * for a config, how version strings are parsed, the bus options offered, and which model entries
 * match a reported model string. findFirmwares is the link to the per-model classes in this
 * package, returning a base entry and a later-version entry for each recognized model.
 */
package lorviDex.xairmodels;

import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.lb.CompressorType;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.mode.FollowSoloMode;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xremote.XRemoteHandler;

import java.util.ArrayList;

public final class XAirFamily extends MixerModel {
   public XAirFamily() {
      super("X AIR");
   }

   @Override
   public final NetworkInterfaceBase createPort(ConfigGroup config) {
      return new XRemoteHandler(config);
   }

   @Override
   public final Version parseVersion(String text) {
      return NumericVersion.parse(text, 5);
   }

   @Override
   public final KeyedValue[] getOptions() {
      ArrayList options = new ArrayList();

      // Produces six options labelled Bus 1 to Bus 6 with zero-based keys, so Bus 1 carries key 0
      // and Bus 6 carries key 5.
      for (int bus = 1; bus <= 6; bus++) {
         options.add(KeyedValue.of("Bus " + String.valueOf(bus), bus - 1));
      }

      return (KeyedValue[])options.toArray(new KeyedValue[options.size()]);
   }

   @Override
   public final CompressorType getCapabilities() {
      return new FollowSoloMode();
   }

   @Override
   public final Module[] findFirmwares(String model) {
      // the model is identified by its last two characters
      String suffix = model.substring(model.length() - 2);
      // The suffix is tested against the end of each label, so a model ending in "16" selects only
      // the second branch; since the three endings differ, the order of the tests does not change
      // the result.
      if ("XR18".endsWith(suffix)) {
         return new Module[]{new Xr18Model(this.delegate), new Xr18Variant(this.delegate)};
      } else if ("XR16".endsWith(suffix)) {
         return new Module[]{new Xr16Model(this.delegate), new Xr16Variant(this.delegate)};
      } else {
         // Each recognized model yields a pair, base entry first and the entry listing versions
         // 1.14 to 1.17 second; an unrecognized suffix returns null, not an empty array, so
         // callers must check for null.
         return "XR12".endsWith(suffix) ? new Module[]{new Xr12Model(this.delegate), new Xr16Ext(this.delegate)} : null;
      }
   }

   @Override
   public final int getModelId() {
      return 2;
   }

   @Override
   public final String[] getLabels() {
      // Listed in the same order that findFirmwares tests the suffixes.
      return new String[]{"XR18", "XR16", "XR12"};
   }

   @Override
   public final String getModelName() {
      return "x18";
   }
}
