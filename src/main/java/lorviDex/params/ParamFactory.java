/*
 * Builds choice and float parameters on top of the binding factory, with the factory itself passed
 * as the source property of each choice. The choice variants differ in the converter they attach:
 * a lookup converter built from the option labels, none at all, or a caller-supplied provider. The
 * scaled variant also sets the converter's scale and wraps the choice in a FloatToIntBinding,
 * which is returned as a float property. The float and curve variants wrap a linear or a table
 * converter in a float binding.
 */
package lorviDex.params;

import lorviDex.binding2.BindingFactory;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.converter.LabelledConverter;
import lorviDex.converter.TableConverter;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;

/**
 Builds various UI params and bindings
 */
public final class ParamFactory extends BindingFactory
{
   public ParamFactory(PacketRegistry endpoint, String id, Object prefix)
   {
      super(endpoint, id, prefix);
   }

   @Override
   public final Property<Float> createFloatParam(String id,
                                                 float min,
                                                 float max,
                                                 float def,
                                                 boolean message,
                                                 String units,
                                                 int res,
                                                 float scale)
   {
      return new BindingFactory.FloatBinding(this, new NamedLinearParam(id, min, max, def, units, res, scale));
   }

   public final Property<Float> createScaledChoice(String[] options, String id, float s)
   {
      // The options serve both as the lookup labels and as the strings the choice matches against.
      LookupConverter converter = new LookupConverter(id, LookupEntry.fromLabels(options));
      converter.scale = s;
      return new FloatToIntBinding(new IndexedChoice(this, options, new ConverterHolder(converter)));
   }

   public final Property<Float> createCurveParam(float[] values, String id)
   {
      // The id is stored as the converter's label rather than passed to its constructor.
      LabelledConverter conv = new TableConverter(values);
      conv.label = id;
      return new BindingFactory.FloatBinding(this, conv);
   }

   public final Property<Integer> createNamedChoice(String[] opts, String id)
   {
      LookupConverter cv = new LookupConverter(id, LookupEntry.fromLabels(opts));
      return new IndexedChoice(this, opts, new ConverterHolder(cv));
   }

   public final Property<Integer> createIndexChoice(String[] opts)
   {
      // Without a provider, the choice's getConverter2 returns null.
      return new IndexedChoice(this, opts, null);
   }

   public final Property<Integer> createConvertedChoice(String[] opts, ConverterProvider cs)
   {
      return new IndexedChoice(this, opts, cs);
   }


   final static class IndexedChoice extends ChoiceParam
   {
      IndexedChoice(Property source, String[] choices, ConverterProvider cs)
      {
         super(source, choices, cs);
      }

      @Override
      public final Integer findChoiceIndex()
      {
         // Unlike the base class, a value that is not a String, null included, reads as 0 instead
         // of failing the cast.
         Object re = this.source.getValue();
         boolean isString = (re instanceof String);
         if (!isString)
            return Integer.valueOf(0);

         String choice = (String) re;
         if (choice == null)
            return Integer.valueOf(0);

         for (int i = 0; i < this.choices.length; i++)
         {
            if (choice.equals(this.choices[i]))
               return Integer.valueOf(i);
         }
         return Integer.valueOf(0);
      }

      @Override
      public final Object getValue()
      {
         Integer result = this.findChoiceIndex();
         return result;
      }
   }


   /**
    * Fixed provider that hands back the converter given at construction on every call.
    */
   static final class ConverterHolder implements ConverterProvider
   {
      private final BaseConverter converter;

      private ConverterHolder(BaseConverter cv)
      {
         this.converter = cv;
      }

      @Override
      public final BaseConverter getConverter()
      {
         return this.converter;
      }
   }
}
