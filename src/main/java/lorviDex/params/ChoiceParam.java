/*
 * Presents a string property as an index into a fixed list of choices: writes store the chosen
 * string, and reads map the current string back to its position.
 */
package lorviDex.params;

import lorviDex.binding2.AbstractBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.property.Property;

/**
 Works with property of string type. Converts it to multiple choice option set.
 */
public class ChoiceParam extends AbstractBinding
{
   private final ConverterProvider converterSource;
   protected final String[] choices;

   public ChoiceParam(Property<String> source, String[] choices, ConverterProvider converterSource)
   {
      super(source);
      this.converterSource = converterSource;
      this.choices = choices;
   }

   @Override
   public final void setValue(Object v, Object sender)
   {
      Integer index = (Integer) v;
      // Indices outside the list are dropped without touching the source.
      if (index.intValue() >= 0 && index.intValue() < choices.length)
      {
         source.setValue(choices[index.intValue()], sender);
      }
   }

   @Override
   public final BaseConverter getConverter2()
   {
      return (converterSource == null) ? null : converterSource.getConverter();
   }

   @Override
   public Object getValue()
   {
      return findChoiceIndex();
   }

   public Integer findChoiceIndex()
   {
      String choice = (String) source.getValue();
      // A null or unlisted string reads as 0, the same as the first choice; with choices {"IN",
      // "OUT"}, a value of "OUT" reads as 1.
      if (choice == null)
         return Integer.valueOf(0);

      for (int i = 0; i < choices.length; i++)
      {
         if (choice.equals(choices[i]))
            return Integer.valueOf(i);
      }
      return Integer.valueOf(0);
   }
}
