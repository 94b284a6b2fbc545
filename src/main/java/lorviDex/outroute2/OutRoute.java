/*
 * Creates the output port objects and lists every signal an output can be routed from. The
 * constructor builds 16 main, 6 aux, 16 p16 and 2 rec ports, each set under its own path prefix.
 * buildRoutes returns 77 items whose ids run upward from 0 in list order, so each id equals its
 * array index.
 */
package lorviDex.outroute2;

import lorviDex.events.ValueListener;
import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.selection.Item;

import java.util.ArrayList;
import java.util.List;

public class OutRoute extends RouteBase {
   public OutRoute(MixerBase<?> mixerBase, ValueListener valueListener, boolean strip) {
      mainPorts = new MainPort[16];
      for (int a = 0; a < mainPorts.length; a++)
         mainPorts[a] = new MainPort("/outputs/main/", a, mixerBase, valueListener, strip);
      auxPorts = new OutPort[6];
      for (int a = 0; a < auxPorts.length; a++)
         auxPorts[a] = new OutPort("/outputs/aux/", a, mixerBase, valueListener, strip);
      p16Ports = new OutPort[16];
      for (int a = 0; a < p16Ports.length; a++)
         p16Ports[a] = new OutPort("/outputs/p16/", a, mixerBase, valueListener, strip);
      recPorts = new OutPort[2];
      for (int a = 0; a < recPorts.length; a++)
         recPorts[a] = new OutPort("/outputs/rec/", a, mixerBase, valueListener, strip);
   }

   @Override
   public final Item[] buildRoutes(MixerBase<?> mixerBase) {
      Channel[] channel = mixerBase.channels;
      // channels must hold at least 72 entries; channel 70 colours Main L and Main R, and channel
      // 71 colours Main M/C.
      Channel mainChannel = channel[70];
      List<Item> nodes = new ArrayList<>();
      int id = 0;
      nodes.add(new Item(id++, "OFF"));
      Item item = new Item(id++, "Main L");
      item.colorSource = mainChannel;
      nodes.add(item);
      item = new Item(id++, "Main R");
      item.colorSource = mainChannel;
      nodes.add(item);
      item = new Item(id++, "Main M/C");
      item.colorSource = channel[71];
      nodes.add(item);

      // Ids 4-19 come from channels 48-63 and ids 20-25 from channels 64-69, each with an empty
      // label and its channel as the colour source.
      for (int a = 48; a < 64; a++)
         nodes.add(makePort(id++, channel[a], ""));

      for (int a = 64; a < 70; a++)
         nodes.add(makePort(id++, channel[a], ""));

      // Ids 26-57 and 58-65 are direct outs of channels 0-39.
      for (int a = 0; a < 32; a++)
         nodes.add(makePort(id++, channel[a], "DirOut "));

      for (int a = 32; a < 40; a++)
         nodes.add(makePort(id++, channel[a], "DirOut "));

      // The Fx pairs take ids 66-73, which leaves Monitor L, Monitor R and Talkback at 74, 75 and
      // 76.
      for (int a = 1; a <= 4; a++) {
         nodes.add(new Item(id++, "DirOut Fx " + a + "L"));
         nodes.add(new Item(id++, "DirOut Fx " + a + "R"));
      }

      nodes.add(new Item(id++, "Monitor L"));
      nodes.add(new Item(id++, "Monitor R"));
      nodes.add(new Item(id, "Talkback"));
      return nodes.toArray(new Item[nodes.size()]);
   }

   private static Item makePort(int id, Channel channel, String label) {
      Item item = new Item(id, label);
      item.colorSource = channel;
      return item;
   }
}
