/*
 * Exposes, as a boolean, which of a channel's two insert routes holds a given index, using
 * one-based insert sources where 0 means unassigned. Writing true moves the index to the off route
 * and writing false moves it to the on route. The reported state is recomputed from the routes by
 * updateState, which runs when the first listener attaches and on each route change while listened
 * to.
 */
package lorviDex.params;

import lorviDex.channel6.Channel;
import lorviDex.channel7.InsertSection;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

/**
 Toggles control index over two different insertion points
 */
public final class FlagParam extends BaseProperty<Boolean> implements ChangeListener
{
   private final Channel slot;
   private final int index;

   public FlagParam(int index, Channel slot)
   {
      super(Boolean.valueOf(false));
      this.index = index;
      this.slot = slot;
   }

   /**
    * The state itself is not stored here; a new value only appears once updateState reads it back
    * from the routes.
    */
   public final void setValue(Boolean state, Object sender)
   {
      InsertSection on, off;
      if (state.booleanValue())
      {
         on = this.slot.onRoute;
         off = this.slot.offRoute;
      }
      else
      {
         on = this.slot.offRoute;
         off = this.slot.onRoute;
      }

      // The route being left is cleared only if it still holds this index, so a different index
      // placed there is kept; example: index 4 with true clears an on route holding 5 and writes 5
      // to the off route.
      if (on != null)
      {
         int cv = on.insertSource.getValue().intValue() - 1;
         if (cv == this.index)
            on.insertSource.setValue(Integer.valueOf(0), sender);
      }
      if (off != null)
         off.insertSource.setValue(Integer.valueOf(this.index + 1), sender);
   }

   @Override
   public final void addListener(ChangeListener<Boolean> h)
   {
      if (this.listeners.size() == 0)
      {
         if (this.slot.offRoute != null)
            this.slot.offRoute.insertSource.addListener(this);
         if (this.slot.onRoute != null)
            this.slot.onRoute.insertSource.addListener(this);
         updateState(null);
      }
      super.addListener(h);
   }

   @Override
   public final void removeListener(ChangeListener<Boolean> h)
   {
      super.removeListener(h);
      if (this.listeners.size() == 0)
         detach();
   }

   @Override
   public final void clearListeners()
   {
      super.clearListeners();
      detach();
   }

   private void detach()
   {
      if (this.slot.offRoute != null)
         this.slot.offRoute.insertSource.removeListener(this);
      if (this.slot.onRoute != null)
         this.slot.onRoute.insertSource.removeListener(this);
   }

   @Override
   public final void dataChanged(Object value, Object sender, Object origin)
   {
      updateState(sender);
   }

   private void updateState(Object sender)
   {
      if (this.slot.offRoute != null)
      {
         int s = this.slot.offRoute.insertSource.getValue().intValue() - 1;
         if (s == this.index)
         {
            super.setValue(Boolean.TRUE, sender);
            return;
         }
      }
      if (this.slot.onRoute != null)
      {
         int s = this.slot.onRoute.insertSource.getValue().intValue() - 1;
         if (s == this.index)
         {
            super.setValue(Boolean.FALSE, sender);
            return;
         }
      }
      // Neither route holding the index reads as false, the same as the index sitting on the on
      // route.
      super.setValue(Boolean.FALSE, sender);
   }
}
