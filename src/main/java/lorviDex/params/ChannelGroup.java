/*
 * Tracks which mixer channel has one of its two insert routes pointed at a given index, and lets a
 * new channel be chosen. Insert sources are stored one-based, so 0 means unassigned and index n is
 * stored as n + 1. Choosing a channel clears that index from every other member's routes and
 * writes it into the chosen one, preferring its off route; reading scans the members in order and
 * reports the first match. The route properties are listened to only while this property has
 * listeners, and secondarySelected records which route of the current channel holds the index.
 */
package lorviDex.params;

import lorviDex.channel6.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

/**
 Property holding the channel whose off or on route insert source points at the given index
 */
public final class ChannelGroup extends BaseProperty implements ChangeListener
{
   private final List<Channel> members = new ArrayList<Channel>();
   /**
    * True when the index sits on the current channel's off route, false when it sits on the on
    * route; SideSelector reads it to pick which route's flag to follow.
    */
   public boolean secondarySelected;
   private final int channelIndex;


   public ChannelGroup(MixerBase<?> session, int index)
   {
      super(null);
      this.channelIndex = index;

      for (lorviDex.channel.Channel item : session.channels)
      {
         Channel channel = (Channel) item;
         if (channel.offRoute != null)
            this.members.add(channel);
      }
   }

   @Override
   public final void setValue(Object value, Object sender)
   {
      // Passing this as sender on every write lets updateSelection ignore the resulting
      // notifications, so a rescan does not overwrite the explicit choice.
      Channel channel = (Channel) value;

      for (Channel ch2 : this.members)
      {
         if (channel != ch2)
         {
            Property<Integer> partCtl = ch2.offRoute.insertSource;
            int cv = partCtl.getValue().intValue() - 1;
            if (cv == this.channelIndex)
               partCtl.setValue(Integer.valueOf(0), this);

            if (ch2.onRoute != null)
            {
               partCtl = ch2.onRoute.insertSource;
               cv = partCtl.getValue().intValue() - 1;
               if (cv == this.channelIndex)
                  partCtl.setValue(Integer.valueOf(0), this);
            }
         }
      }

      if (channel != null)
      {
         Property<Integer> link = channel.offRoute.insertSource;
         this.secondarySelected = true;
         // Example: for index 2, with the off route already holding 5 and an on route present, 3
         // is written to the on route; an off route at 0 takes the 3 itself.
         if (link.getValue().intValue() != 0 && channel.onRoute != null)
         {
            link = channel.onRoute.insertSource;
            this.secondarySelected = false;
         }
         link.setValue(Integer.valueOf(this.channelIndex + 1), this);
      }
      super.setValue(channel, sender);
   }

   @Override
   public final void dataChanged(Object value, Object sender, Object origin)
   {
      updateSelection(sender);
   }

   @Override
   public final void addListener(ChangeListener h)
   {
      // The first listener attaches to every member's routes and resyncs the value from their
      // current contents.
      if (this.listeners.size() == 0)
      {
         for (Channel channel : this.members)
         {
            if (channel.offRoute != null)
               channel.offRoute.insertSource.addListener(this);
            if (channel.onRoute != null)
               channel.onRoute.insertSource.addListener(this);
         }
         this.updateSelection(null);
      }
      super.addListener(h);
   }

   @Override
   public final void removeListener(ChangeListener h)
   {
      super.removeListener(h);
      if (this.listeners.size() == 0)
         detachMembers();
   }

   @Override
   public final void clearListeners()
   {
      super.clearListeners();
      detachMembers();
   }

   private void detachMembers()
   {
      for (Channel channel : this.members)
      {
         if (channel.offRoute != null)
            channel.offRoute.insertSource.removeListener(this);
         if (channel.onRoute != null)
            channel.onRoute.insertSource.removeListener(this);
      }
   }

   private void updateSelection(Object sender)
   {
      if (sender == this)
         return;

      // Each channel's off route is checked before its on route, so a channel holding the index on
      // both reports the off route.
      for (Channel channel : this.members)
      {
         if (channel.offRoute != null)
         {
            int cv = channel.offRoute.insertSource.getValue().intValue() - 1;
            if (cv == this.channelIndex)
            {
               this.secondarySelected = true;
               super.setValue(channel, sender);
               return;
            }
         }
         if (channel.onRoute != null)
         {
            int cv = channel.onRoute.insertSource.getValue().intValue() - 1;
            if (cv == this.channelIndex)
            {
               this.secondarySelected = false;
               super.setValue(channel, sender);
               return;
            }
         }
      }

      super.setValue(null, sender);
   }
}
