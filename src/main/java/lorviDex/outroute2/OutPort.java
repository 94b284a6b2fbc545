/*
 * Binds one numbered output port to mixer properties and parses text values for them. The
 * constructor appends index + 1 to the path prefix and creates source and position integers. When
 * the cached outInv flag is true it also creates an invert boolean, and it reports each property
 * to the value listener. With strip set, it also registers a key listener that feeds parsed values
 * to itemParsed.
 */
package lorviDex.outroute2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.util3.Formats;

public class OutPort implements ItemParser {
   public OutPort(String prefix, int index, MixerBase<?> mixerBase, ValueListener valueListener, boolean strip) {
      prefix += Formats.twoDigits(index + 1);
      valueListener.onValue(source = mixerBase.connector.createInteger(prefix + "/src", 0), strip);
      valueListener.onValue(position = mixerBase.connector.createInteger(prefix + "/pos", 0), strip);
      // invert stays null unless outInv is set, and when created it is reported with true rather
      // than with strip.
      if (mixerBase.getEnvironment().getCache().getOrDefault("outInv", Boolean.FALSE, Boolean.class))
         valueListener.onValue(invert = mixerBase.connector.createBoolean(prefix + "/invert", false), true);
      if (strip)
         valueListener.addKeyListener(new KeyListener(prefix, this));
   }

   @Traversal
   public Property<Integer> source, position;
   @Traversal
   public Property<Boolean> invert;

   @Override
   public void itemParsed(int type, String value) {
      // Types other than 1, 2 and 3 are ignored.
      switch (type) {
         // Non-numeric text throws NumberFormatException from Integer.parseInt.
         case 1:
            source.setValue(Integer.parseInt(value), null);
            break;
         // A name outside this list leaves position unchanged.
         case 2:
            // each position name maps to its index
            if (value.equals("IN/LC")) position.setValue(0, null);
            else if (value.equals("IN/LC+M")) position.setValue(1, null);
            else if (value.equals("<-EQ")) position.setValue(2, null);
            else if (value.equals("<-EQ+M")) position.setValue(3, null);
            else if (value.equals("EQ->")) position.setValue(4, null);
            else if (value.equals("EQ->+M")) position.setValue(5, null);
            else if (value.equals("PRE")) position.setValue(6, null);
            else if (value.equals("PRE+M")) position.setValue(7, null);
            else if (value.equals("POST")) position.setValue(8, null);
            break;
         case 3:
            // When invert was never created, the parsed value is dropped.
            if (invert != null)
               invert.setValue(KeyListener.parseBoolean(value), null);
            break;
      }
   }
}
