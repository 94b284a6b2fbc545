/*
 * Converts between a channel number property and a name made of the prefix "wing_ch_" followed by
 * the number zero-padded to four digits, with 0 and the empty string both standing for no channel.
 */
package lorviDex.params;

import lorviDex.binding2.AbstractBinding;
import lorviDex.property.Property;

/**
 Maps a channel number to and from names of the form wing_ch_NNNN
 */
public final class WingChannelParam extends AbstractBinding
{
   public WingChannelParam(Property source)
   {
      super(source);
   }

   @Override
   public final void setValue(Object newValue, Object sender)
   {
      String vp = (String) newValue;
      if (vp.isEmpty() || vp.length() < 8)
      {
         source.setValue(Integer.valueOf(0), sender);
         return;
      }

      // The first eight characters are skipped whatever they are: "wing_ch_0042" gives 42, while a
      // rest that does not parse, including an empty one, leaves the source unchanged.
      String cp = vp.substring(8);
      int c;
      try
      {
         c = Integer.parseInt(cp);
         source.setValue(Integer.valueOf(c), sender);
      }
      catch (NumberFormatException n)
      {
         return;
      }
   }

   public static String formatChannelName(int index)
   {
      String suffix;
      // Example: 7 gives "0007", 123 gives "0123", and 12345 is used as is.
      if (index < 10)
         suffix = "000" + index;
      else if (index < 100)
         suffix = "00" + index;
      else if (index < 1000)
         suffix = "0" + index;
      else
         suffix = String.valueOf(index);

      return "wing_ch_" + suffix;
   }

   @Override
   public final Object getValue()
   {
      int j = ((Integer) source.getValue()).intValue();
      if (j == 0)
         return "";
      return formatChannelName(j);
   }
}
