package lorviDex.params;

import lorviDex.binding2.AbstractBinding;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel6.Channel;
import lorviDex.mixer.MixerBase;

/**
 Boolean binding that follows the on or off route state of the channel selected by a channel group
 */
public final class SideSelector extends AbstractBinding
{
   private Property<Boolean> target;
   private final SideListener listener = new SideListener();


   final class SideListener implements ChangeListener
   {
      @Override
      public final void dataChanged(Object oldValue, Object newValue, Object sender)
      {
         // Listeners are notified with this binding rather than with the changed value.
         notifyListeners(SideSelector.this, null);
      }
   }


   public SideSelector(MixerBase<?> is, int i)
   {
      super(new ChannelGroup(is, i));
   }

   @Override
   public final void setValue(Object newVal, Object sender)
   {
      Boolean state = (Boolean) newVal;
      if (target != null)
         target.setValue(state, sender);
   }

   @Override
   public final Object getValue()
   {
      if (target == null)
         return Boolean.FALSE;
      else
         return target.getValue();
   }

   @Override
   public final void dataChanged(Object oldValue, Object newValue, Object sender)
   {
      // The target is relinked on every channel change so the listener always follows the route of
      // the currently selected channel.
      Channel obj = (Channel) oldValue;
      unlinkListener();
      linkListener();
      super.dataChanged(obj, newValue, sender);
   }

   @Override
   public final void subscribeToSource()
   {
      super.subscribeToSource();
      linkListener();
   }

   @Override
   public final void unsubscribeFromSource()
   {
      // Unlinking before the base unsubscribe stops the route listener from outliving the
      // subscription.
      unlinkListener();
      super.unsubscribeFromSource();
   }

   private void unlinkListener()
   {
      if (target != null)
      {
         target.removeListener(listener);
         target = null;
      }
   }

   private void linkListener()
   {
      ChannelGroup cg = (ChannelGroup) this.source;
      Channel obj = (Channel) cg.getValue();
      if (obj != null)
      {
         // secondarySelected means the channel uses its off route for this index.
         if (cg.secondarySelected)
            target = obj.offRoute.insertOn;
         else
            target = obj.onRoute.insertOn;

         if (target != null)
            target.addListener(listener);
      }
   }
}
