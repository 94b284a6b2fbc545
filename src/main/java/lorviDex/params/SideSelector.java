/*
 * Exposes, as a boolean, the insert-on flag of whichever route currently holds a channel group's
 * index. When the group's selected channel changes, the listener moves from the old route's flag
 * to the new one before the change is passed on. Changes of that flag are then forwarded as
 * notifications from this binding.
 */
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
      public final void dataChanged(Object value, Object sender, Object origin)
      {
         notifyListeners(SideSelector.this, null);
      }
   }


   public SideSelector(MixerBase<?> session, int index)
   {
      super(new ChannelGroup(session, index));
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
      // With no channel selected, reads give false and writes are dropped.
      if (target == null)
         return Boolean.FALSE;
      else
         return target.getValue();
   }

   @Override
   public final void dataChanged(Object value, Object sender, Object param)
   {
      Channel channel = (Channel) value;
      // Unlinking before linking keeps at most one subscription, even when the selected channel is
      // unchanged.
      unlinkListener();
      linkListener();
      super.dataChanged(channel, sender, param);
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
      Channel channel = (Channel) cg.getValue();
      if (channel != null)
      {
         // secondarySelected being true means the index sits on the off route, so that route's
         // flag is followed.
         if (cg.secondarySelected)
            target = channel.offRoute.insertOn;
         else
            target = channel.onRoute.insertOn;

         if (target != null)
            target.addListener(listener);
      }
   }
}
