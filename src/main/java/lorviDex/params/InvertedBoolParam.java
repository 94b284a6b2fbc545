package lorviDex.params;

import lorviDex.binding2.AbstractBinding;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 Exposes the inverse of a boolean property. When the integer source
 changes, an optional paired output is set to whether it equals 2.
 */
public final class InvertedBoolParam extends AbstractBinding
{
   private final Property<Boolean> sourceParam;
   public Property<Boolean> pairedOutput;


   public InvertedBoolParam(Property<Boolean> sourceParam, Property<Integer> committed)
   {
      // The integer property is the bound source, while reads and writes go to the boolean
      // property, inverted.
      super(committed);
      this.sourceParam = sourceParam;
      this.sourceParam.addListener(new InvertListener());
      // Subscription is done here once, so the empty subscribe and unsubscribe overrides keep it
      // for the object's lifetime.
      committed.addListener(this);
   }

   @Override
   public final void setValue(Object value, Object sender)
   {
      Boolean vp = (Boolean) value;
      this.sourceParam.setValue(Boolean.valueOf(!vp.booleanValue()), sender);
   }

   final class InvertListener implements ChangeListener
   {
      @Override
      public final void dataChanged(Object value, Object sender, Object origin)
      {
         // Listeners are told of the sender of the source change and read the inverted value.
         notifyListeners(sender, sourceParam);
      }
   }

   @Override
   public final Object getValue()
   {
      // A null boolean source value would throw here.
      Boolean p = this.sourceParam.getValue();
      return Boolean.valueOf(!p.booleanValue());
   }

   @Override
   public final void dataChanged(Object value, Object sender, Object param)
   {
      if (pairedOutput != null)
      {
         int p = ((Integer) this.source.getValue()).intValue();
         // The paired output is true only while the integer source equals 2.
         Boolean b = Boolean.valueOf(p == 2);
         this.pairedOutput.setValue(b, sender);
      }
   }

   @Override
   public final void unsubscribeFromSource()
   {
   }

   @Override
   public final void subscribeToSource()
   {
   }
}
