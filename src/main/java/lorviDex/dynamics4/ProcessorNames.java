/*
 * Supplies fixed display strings for one compressor type: its label, its description, and a suffix
 * chosen by index.
 */
package lorviDex.dynamics4;

import lorviDex.lb.CompressorType;

/**
   Labels and suffixes for the RTA follow processor
 */
public final class ProcessorNames extends CompressorType
{
   @Override
   public final String getLabel()
   {
      return "RTA follow";
   }

   @Override
   public final String getSuffix(int index)
   {
      // Index 0 gives the long form and 1 the short one; any other index, negative included,
      // yields an empty string.
      switch (index)
      {
         case 0: return "Compressor";
         case 1: return "Comp";
      }
      return "";
   }

   @Override
   public final String getDescription()
   {
      return "PAFL";
   }
}
