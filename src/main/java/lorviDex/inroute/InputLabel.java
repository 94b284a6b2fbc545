/*
 * Describes one eight-slot block of inputs and how each single slot and the whole block are named.
 */
package lorviDex.inroute;

public class InputLabel {
   public InputLabel(String name, int start) {
      this.name = name;
      this.start = start;
      count = 8;
   }

   public String label(int index) {
      // Slots are numbered from start + 1, so with start 8, index 0 reads "AES A 9".
      return name + " " + (start + index + 1);
   }

   @Override
   public String toString() {
      return name + " " + (start + 1) + "-" + (start + count);
   }

   public final String name;
   public final int start, count;

   /**
    * Block that starts at slot 0. Its first end slots use the block name, slots 6 and 7 are fixed
    * USB labels, and any slots in between fall back to Aux numbering.
    */
   public static final class InputRange extends InputLabel {
      public InputRange(String name, int end) {
         super(name, 0);
         this.end = end;
      }

      @Override
      public final String toString() {
         return name + " 1-" + end;
      }

      @Override
      public final String label(int index) {
         if (index == 6) return "USB L";
         else if (index == 7) return "USB R";
         else if (index < end) return name + " " + (index + 1);
         else return "Aux " + (index + 1);
      }

      private final int end;
   }
}
